/*
 * Classifies and parses JSON text messages by their fields. getMessageType maps the action and
 * msg_type fields to an int code. parseImageMessage copies fields into an image pojo, with
 * defaults for absent keys. Malformed JSON yields 31991 from the first and null from the second.
 */
package fm.huisheng.fig.data;

import fm.huisheng.fig.common.util.JsonUtil;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.pojo.WSImagePojo;

import org.json.JSONException;
import org.json.JSONObject;

public enum WsMessageParser {

    INS;

    public int getMessageType(String message) {
        // 31991 is the fallback for invalid JSON, a missing or unknown action, and for send_msg
        // whose msg_type is absent or neither image nor video. Example:
        // {"action":"send_msg","msg_type":"video"} gives 31995.
        int msgType = 31991;
        try {
            JSONObject json = new JSONObject(message);
            String action = JsonUtil.optString(json, "action", null);
            if (!StringUtils2.isEmpty(action)) {
                if (StringUtils2.isEqual(action, "pong")) {
                    msgType = 31992;
                } else if (StringUtils2.isEqual(action, "send_msg")) {
                    String msgTypeName = JsonUtil.optString(json, "msg_type", null);
                    if (!StringUtils2.isEmpty(msgTypeName)) {
                        if (StringUtils2.isEqual(msgTypeName, "image")) {
                            msgType = 31993;
                        } else if (StringUtils2.isEqual(msgTypeName, "video")) {
                            msgType = 31995;
                        }
                    }
                } else if (StringUtils2.isEqual(action, "update_status")) {
                    msgType = 31996;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return msgType;
    }

    public WSImagePojo parseImageMessage(String message) {
        WSImagePojo wsImagePojo = null;

        try {
            JSONObject json = new JSONObject(message);
            wsImagePojo = new WSImagePojo();
            wsImagePojo.setAction(JsonUtil.optString(json, "action", null));
            wsImagePojo.setCUid(JsonUtil.optString(json, "cuid", null));
            wsImagePojo.setExpire(JsonUtil.optInt(json, "expire", 10));
            wsImagePojo.setFrom(JsonUtil.optInt(json, "from", -1));
            wsImagePojo.setMeta(JsonUtil.optInt(json, "meta", 0));
            wsImagePojo.setMsgType(JsonUtil.optString(json, "msg_type", null));
            wsImagePojo.setText(JsonUtil.optString(json, "text", null));
            wsImagePojo.setTo(JsonUtil.optInt(json, "to", -1));
            // A missing ts defaults to the current time in seconds, cast to int; expire defaults
            // to 10, from and to to -1, v to 1 and meta to 0.
            wsImagePojo.setTs(JsonUtil.optInt(json, "ts", (int) (System.currentTimeMillis() / 1000L)));
            wsImagePojo.setUrl(JsonUtil.optString(json, "url", null));
            wsImagePojo.setV(JsonUtil.optInt(json, "v", 1));
        } catch (JSONException e) {
            e.printStackTrace();
            wsImagePojo = null;
        }

        return wsImagePojo;
    }


}

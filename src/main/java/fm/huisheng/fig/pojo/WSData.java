/*
 * A plain bean whose accessors do no checks; WSServerResponse extends it to read incoming messages
 * with the same keys. The int fields default to 0, and Gson always writes primitives, so they are
 * sent even when never set.
 */
package fm.huisheng.fig.pojo;

import java.io.Serializable;

/**
 * 聊天协议的消息体。Gson 以字段名作为 JSON 键（action, cuid, expire, from, to, meta, msg_type,
 * text, ts, v），null 字段不发送。
 */
public class WSData implements Serializable {

    private static final long serialVersionUID = -6214794183301540761L;

    /**
     * Renaming any field below changes both the JSON written and the JSON read.
     */
    String action;
    String cuid;
    // 查看时长，单位秒
    int expire;
    int from;
    int to;
    int meta;
    /**
     * The accessors are named MsgType, but the key comes from the field name msg_type.
     */
    String msg_type;
    String text;
    // 发送时间，自纪元起的秒数
    int ts;
    int v;

    public WSData() {
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * The accessors are spelled CUid, while the key stays cuid.
     */
    public String getCUid() {
        return cuid;
    }

    public void setCUid(String cuid) {
        this.cuid = cuid;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public int getTo() {
        return to;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public int getMeta() {
        return meta;
    }

    public void setMeta(int meta) {
        this.meta = meta;
    }

    public String getMsgType() {
        return msg_type;
    }

    public void setMsgType(String msgType) {
        this.msg_type = msgType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTs() {
        return ts;
    }

    public void setTs(int ts) {
        this.ts = ts;
    }

    public int getV() {
        return v;
    }

    public void setV(int v) {
        this.v = v;
    }
}

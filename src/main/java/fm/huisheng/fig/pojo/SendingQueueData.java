/*
 * Holds one row, either as loaded or about to be stored. create builds a new row from a recipient
 * list and an image message, and the getters turn the stored strings back into a List and a
 * WSImagePojo.
 */
package fm.huisheng.fig.pojo;

import com.google.gson.Gson;

import fm.huisheng.fig.common.util.ListUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 发送队列（sending_queue 表）中的一行。status: 1 待重新上传，2 待发送，0 已发送待服务器确认。
 * toIds 为逗号分隔的收件人 id，msg 为消息的 JSON。
 */
public class SendingQueueData {
    long id;
    long createdTime;
    long updatedTime;
    String toIds;
    String msg;
    int status;
    String localUrl;
    String url;
    String toNames;

    public SendingQueueData(long id, long createdTime, long updatedTime, String toIds, String msg, int status, String localUrl, String url, String toNames) {
        this.id = id;
        this.createdTime = createdTime;
        this.updatedTime = updatedTime;
        this.toIds = toIds;
        this.msg = msg;
        this.status = status;
        this.localUrl = localUrl;
        this.url = url;
        this.toNames = toNames;
    }

    // 新建一行（尚无 id），时间为当前秒数
    public static SendingQueueData create(List<String> toIds, WSImagePojo msg, int status, String localUrl, String url, String toNames) {
        // The time is in seconds, not milliseconds, and the created and updated times start out
        // equal.
        long now = System.currentTimeMillis() / 1000L;
        // For example, ["12","34"] is stored as "12,34"; msg is stored as the Gson JSON of the
        // pojo.
        return new SendingQueueData(0, now, now, ListUtils.join(toIds, ","), new Gson().toJson(msg), status, localUrl, url, toNames);
    }

    public long getId() {
        return id;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public String getToIds() {
        return toIds;
    }

    public List<String> getToIdsList() {
        // Arrays.asList gives a fixed-size list, so add or remove throws. An empty toIds gives a
        // list holding one empty string, not an empty list.
        return Arrays.asList(toIds.split(","));
    }

    public String getMsg() {
        return msg;
    }

    public WSImagePojo getWSImagePojo() {
        // Parses msg again on every call, so each call returns a new object.
        return new Gson().fromJson(msg, WSImagePojo.class);
    }

    public int getStatus() {
        return status;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getToNames() {
        return toNames;
    }
}

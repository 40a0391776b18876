/*
 * Every field is set once in the constructor and there are no getters, so the object serves only
 * to be written out by Gson.
 */
package fm.huisheng.fig.pojo;

/**
 * 消息状态回执（action "update_status"），由 Gson 按字段名发送。status: 3 已收到，5 已查看，7 截屏。
 */
public class WSStatusData {
    String action;
    String cuid;
    String uuid;
    int status;
    int ts;
    int from;
    int to;

    public WSStatusData(String action, String cuid, String uuid, int status, int ts, int from, int to) {
        this.action = action;
        this.cuid = cuid;
        this.uuid = uuid;
        this.status = status;
        this.ts = ts;
        this.from = from;
        this.to = to;
    }
}

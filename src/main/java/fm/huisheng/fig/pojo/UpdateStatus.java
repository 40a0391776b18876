/*
 * Has no setters, so its fields come only from Gson and stay null and 0 when the keys are absent.
 */
package fm.huisheng.fig.pojo;

/**
 * 服务器发来的 update_status 消息，由 Gson 读取；status 为 1 表示 cuid 对应的消息已送达服务器。
 */
public class UpdateStatus {
    String cuid;
    int status;

    public String getCuid() {
        return cuid;
    }

    public int getStatus() {
        return status;
    }
}

/*
 * Carries the status message, the status number as a String, and a user id from one response; all
 * three are plain strings set and read through accessors with no checks.
 */
package fm.huisheng.fig.pojo;

public class ModifyResponse {
    String statusMessage;
    String statusNumber;
    String UserId;
    public String getStatusMessage() {
        return statusMessage;
    }
    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }
    public String getStatusNumber() {
        return statusNumber;
    }
    public void setStatusNumber(String statusNumber) {
        this.statusNumber = statusNumber;
    }
    public String getUserId() {
        return UserId;
    }
    public void setUserId(String userId) {
        this.UserId = userId;
    }

}

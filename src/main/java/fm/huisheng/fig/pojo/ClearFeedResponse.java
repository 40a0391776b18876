/*
 * Holds the reply to a feed-clearing request, a status message, status number and user id as
 * strings, with package-private fields behind plain getters and setters.
 */
package fm.huisheng.fig.pojo;

public class ClearFeedResponse {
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
        UserId = userId;
    }

}

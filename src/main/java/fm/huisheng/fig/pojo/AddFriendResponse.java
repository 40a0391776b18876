/*
 * Plain holder for an add-friend reply: a status message, a status number and an invite id, each a
 * public field that is also reachable through a getter and setter.
 */
package fm.huisheng.fig.pojo;

public class AddFriendResponse {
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

    public String statusMessage;
    public String statusNumber;
    public String getInviteId() {
        return InviteId;
    }

    public void setInviteId(String inviteId) {
        InviteId = inviteId;
    }

    public String InviteId;
}

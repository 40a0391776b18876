/*
 * Carries only a status message and a status number, both kept as Strings, so any numeric check
 * must parse or compare the text.
 */
package fm.huisheng.fig.pojo;

public class SessionCheckResponse {
    String statusMessage;
    String statusNumber;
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

}

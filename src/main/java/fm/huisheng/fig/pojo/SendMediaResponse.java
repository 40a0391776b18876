/*
 * Carries the status message, the status number as a String, and the media id from one response,
 * each a plain string read and written through its accessor with no validation.
 */
package fm.huisheng.fig.pojo;

public class SendMediaResponse {
    String statusMessage;
    String statusNumber;
    String MediaId;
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
    public String getMediaId() {
        return MediaId;
    }
    public void setMediaId(String mediaId) {
        this.MediaId = mediaId;
    }

}

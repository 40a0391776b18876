/*
 * Holds a sign-up result as four strings and does not extend BaseResponse. The status number and
 * message are kept as text rather than typed codes, and all four fields stay null until set.
 */
package fm.huisheng.fig.pojo.response;

public class SignUpResponse {
	String statusNumber;
	String statusMessage;
	String UserId;
	String UrSessionToken;

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		this.UserId = userId;
	}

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

	public String getUrSessionToken() {
		return UrSessionToken;
	}

	public void setUrSessionToken(String urSessionToken) {
		this.UrSessionToken = urSessionToken;
	}

}

/*
 * Stands alone rather than extending BaseResponse, repeating its three flags and adding an error
 * message and an upload token string.
 */
package fm.huisheng.fig.pojo.response;

public class QUptokenResponse {
	/**
	 * The flags are boxed, so a getter returns null for a flag that was never set, unlike the
	 * false default in BaseResponse; the setters take primitives, which are autoboxed.
	 */
	Boolean success;
	Boolean expire;
	Boolean loginOther;
	String errorMsg;
	String upToken;

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public Boolean getSuccess() {
		return success;
	}

	public void setExpire(boolean expire) {
		this.expire = expire;
	}

	public Boolean getExpire() {
		return expire;
	}

	public void setLoginOther(boolean loginOther) {
		this.loginOther = loginOther;
	}

	public Boolean getLoginOther() {
		return loginOther;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setUpToken(String upToken) {
		this.upToken = upToken;
	}

	public String getUpToken() {
		return upToken;
	}

}

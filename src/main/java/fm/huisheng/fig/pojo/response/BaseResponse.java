/*
 * Plain holder for the three status flags that most response classes here inherit; each flag is
 * false until its setter runs.
 */
package fm.huisheng.fig.pojo.response;

public class BaseResponse {
	boolean success;
	boolean expire;
	boolean loginOther;

	public boolean getSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public boolean getExpire() {
		return expire;
	}

	public void setExpire(boolean expire) {
		this.expire = expire;
	}

	public boolean getLoginOther() {
		return loginOther;
	}

	public void setLoginOther(boolean loginOther) {
		this.loginOther = loginOther;
	}
}

/*
 * Holds a BaseResponse and a LoginResponse side by side instead of inheriting from the base, so
 * its status flags are reached through getBaseResponse; both parts start null.
 */
package fm.huisheng.fig.pojo.response;

import fm.huisheng.fig.pojo.LoginResponse;

public class ForgotPwdResponse {
	BaseResponse base; 
	LoginResponse	login;
	
	public void setBaseResponse(BaseResponse _base) {
		base = _base;
	}
	
	public BaseResponse getBaseResponse() {
		return base;
	}
	
	public void setLoginResponse(LoginResponse _login) {
		login = _login;
	}
	
	public LoginResponse getLoginResponse() {
		return login;
	}
}

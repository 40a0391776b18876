/*
 * Package-private fields with lowercase accessor names. ForgotPasswordTask fills it field by field
 * from parsed JSON. Its fixed serialVersionUID lets serialized copies load as long as the fields
 * stay compatible.
 */
package fm.huisheng.fig.pojo;

import java.io.Serializable;

/**
 * 登录接口返回的用户信息（data.data 中的 ucookie, avatar, nickname, level, score, t, uid）。
 */
public class LoginResponse implements Serializable {
	private static final long serialVersionUID = 4390537723906385816L;

	/**
	 * When filled by ForgotPasswordTask, name holds the reply's "nickname" value.
	 */
	int uid;
	String name;
	String avatar;
	String ucookie;
	int level;
	int score;
	int t;

	public int getuid() {
		return uid;
	}

	public void setuid(int uid) {
		this.uid = uid;
	}

	public String getname() {
		return name;
	}

	public void setname(String name) {
		this.name = name;
	}

	public String getavatar() {
		return avatar;
	}

	public void setavatar(String avatar) {
		this.avatar = avatar;
	}

	public String getucookie() {
		return ucookie;
	}

	public void setucookie(String ucookie) {
		this.ucookie = ucookie;
	}

	public void setlevel(int level) {
		this.level = level;
	}

	public void setscore(int score) {
		this.score = score;
	}

	public void setT(int t) {
		this.t = t;
	}
}

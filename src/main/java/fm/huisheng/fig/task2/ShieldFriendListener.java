/*
 * Callback receiving a shield request's result code, the friend concerned and the response.
 */
package fm.huisheng.fig.task2;

import fm.huisheng.fig.pojo.FriendPojo;
import fm.huisheng.fig.pojo.response.BaseResponse;

public interface ShieldFriendListener {
	public void onShieldResult(int resultCode, FriendPojo friend, BaseResponse response);
}

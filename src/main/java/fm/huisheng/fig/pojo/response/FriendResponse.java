/*
 * Carries the base status flags plus a FriendPojo list, which the setter stores and the getter
 * returns by reference.
 */
package fm.huisheng.fig.pojo.response;

import fm.huisheng.fig.pojo.FriendPojo;

import java.util.List;

public class FriendResponse extends BaseResponse {
	List<FriendPojo> friendList;

	public List<FriendPojo> getFriendList() {
		return friendList;
	}

	public void setFriendList(List<FriendPojo> friendList) {
		this.friendList = friendList;
	}
}

/*
 * Callback that receives an unfollow request's result code, the contact it concerned and the
 * server response.
 */
package fm.huisheng.fig.task2;

import fm.huisheng.fig.pojo.ContacterPojo;
import fm.huisheng.fig.pojo.response.UnfollowFriendResponse;

public interface UnfollowListener {
	public void onUnfollowResult(int resultCode, ContacterPojo contacter, UnfollowFriendResponse response);
}

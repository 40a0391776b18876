/*
 * Receives FollowFriendThread's result code, the contacter it worked on, and the response.
 */
package fm.huisheng.fig.task2;

import fm.huisheng.fig.pojo.ContacterPojo;
import fm.huisheng.fig.pojo.response.FollowFriendResponse;

public interface FollowFriendListener {
	public void onFollowResult(int resultCode, ContacterPojo contacter, FollowFriendResponse response);
}

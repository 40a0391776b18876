/*
 * Implemented by the activity or fragment passed to FriendTask, which calls it once after its
 * request.
 */
package fm.huisheng.fig.task2;

import fm.huisheng.fig.pojo.response.FriendResponse;

public interface FriendCallback {
    void onFriendResult(int resultCode, FriendResponse response);
}

/*
 * Implemented by the view that starts FollowMeFigerTask, which calls it once with its code and
 * response.
 */
package fm.huisheng.fig.task2;

import fm.huisheng.fig.pojo.response.FollowMeFigerResponse;

public interface FollowMeFigerCallback {
    void onFollowMeFigerResult(int resultCode, FollowMeFigerResponse response);
}

/*
 * Carries one result from FollowFriendThread to the handler's thread; run reads owner.listener and
 * owner.contacter only when it runs.
 */
package fm.huisheng.fig.task2;

import fm.huisheng.fig.pojo.response.FollowFriendResponse;

class FollowResultRunnable implements Runnable{
    final FollowFriendThread owner;
    final int code;
    final FollowFriendResponse response;
    
    FollowResultRunnable(FollowFriendThread owner, int code, FollowFriendResponse response) {
        this.owner = owner;
        this.code = code;
        this.response = response;
    }
    
    @Override
    public void run() {
        owner.listener.onFollowResult(code, owner.contacter, response);
    }
    
}

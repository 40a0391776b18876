/*
 * Carries an unfollow result so it can be handed to a thread as a Runnable. Run reads the owner's
 * listener and contacter only when it executes, so it reports whatever those fields hold at that
 * moment.
 */
package fm.huisheng.fig.task2;

import fm.huisheng.fig.pojo.response.UnfollowFriendResponse;

class UnfollowResultRunnable implements Runnable{
    final UnfollowFriendTask owner;
    final int code;
    final UnfollowFriendResponse response;
    
    UnfollowResultRunnable(UnfollowFriendTask owner, int code, UnfollowFriendResponse response) {
        this.owner = owner;
        this.code = code;
        this.response = response;
    }
    
    @Override
    public void run() {
        owner.listener.onUnfollowResult(code, owner.contacter, response);
    }
    
}

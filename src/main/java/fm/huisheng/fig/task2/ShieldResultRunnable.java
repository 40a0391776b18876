/*
 * Runnable posted to a handler that calls the ShieldFriendTask's listener with the result code,
 * the task's friend and the response. The response is null for missing or malformed data.
 */
package fm.huisheng.fig.task2;

import fm.huisheng.fig.pojo.response.BaseResponse;

class ShieldResultRunnable implements Runnable{
    final ShieldFriendTask owner;
    final int code;
    final BaseResponse response;
    
    ShieldResultRunnable(ShieldFriendTask owner, int code, BaseResponse response) {
        this.owner = owner;
        this.code = code;
        this.response = response;
    }
    
    @Override
    public void run() {
        owner.listener.onShieldResult(code, owner.friend, response);
    }
    
}

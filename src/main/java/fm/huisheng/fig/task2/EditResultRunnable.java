/*
 * Carries one result from ProfileEditThread to the handler's thread; run reads owner.callback only
 * when it runs and passes the code and response on unchanged.
 */
package fm.huisheng.fig.task2;

import fm.huisheng.fig.pojo.response.BaseResponse;

class EditResultRunnable implements Runnable{
    final ProfileEditThread owner;
    final int code;
    final BaseResponse response;
    
    EditResultRunnable(ProfileEditThread owner, int code, BaseResponse response) {
        this.owner = owner;
        this.code = code;
        this.response = response;
    }
    
    @Override
    public void run() {
        owner.callback.onResult(code, response);
    }
    
}

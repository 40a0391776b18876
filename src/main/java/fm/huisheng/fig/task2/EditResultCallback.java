/*
 * Receives ProfileEditThread's result code and response on the handler's thread.
 */
package fm.huisheng.fig.task2;

import fm.huisheng.fig.pojo.response.BaseResponse;

public interface EditResultCallback {
	void onResult(int resultCode, BaseResponse response);
}

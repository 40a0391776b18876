/*
 * Handles the profile-edit reply on the change-name screen. It dismisses the progress dialog; on
 * success it toasts, returns the edited name as the "username" extra with RESULT_OK and closes,
 * and on failure it only toasts.
 */
package fm.huisheng.fig.activity;

import android.app.Activity;
import android.content.Intent;

import fm.huisheng.fig.pojo.response.BaseResponse;
import fm.huisheng.fig.util.AppUtils;

class UpdateNameResultRunnable implements Runnable {

	final ChangeNameActivity owner;
	final BaseResponse response;

	UpdateNameResultRunnable(ChangeNameActivity activity,
			BaseResponse response) {
		this.owner = activity;
		this.response = response;
	}

	@Override
	public void run() {
		owner.dismissProgress(owner.progressDialog);
		if (response.getSuccess()) {
			AppUtils.showToast("更新成功");
			Intent intent = new Intent();
			// Reads the field again, so the returned name is the field's current text.
			intent.putExtra("username", owner.nameEdit.getText().toString());
			owner.setResult(Activity.RESULT_OK, intent);
			owner.finish();
		} else {
			AppUtils.showToast("更新失败");
		}
	}
}

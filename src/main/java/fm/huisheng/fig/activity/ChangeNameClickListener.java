/*
 * Validates the nickname typed on the change-name screen and, when it is valid, shows a progress
 * dialog, writes the new name to the local friend store for the current user, and starts a
 * background profile-edit request with the name under "username".
 */
package fm.huisheng.fig.activity;

import android.os.Handler;
import android.view.View;

import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.data.FriendDbHandler;
import fm.huisheng.fig.task2.ProfileEditThread;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.AppUtils;
import fm.huisheng.fig.util.NicknameValidator;

import java.util.HashMap;
import java.util.Map;

class ChangeNameClickListener implements View.OnClickListener {

	final ChangeNameActivity owner;

	ChangeNameClickListener(ChangeNameActivity activity) {
		this.owner = activity;
	}

	@Override
	public void onClick(View v) {
		String newName = owner.nameEdit.getText().toString();

		String errorMsg = NicknameValidator.validateNickname(newName);
		// A non-null message means validation failed; it is shown as a toast and nothing is saved
		// or sent.
		if (errorMsg != null) {
			AppUtils.showToastOnUiThread(errorMsg, owner);
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("username", newName);

			// Kept on the activity so UpdateNameResultRunnable can dismiss it when the reply
			// arrives.
			owner.progressDialog = AppUtils.createProgressDialog(owner,
					"更新中..");
			owner.progressDialog.show();

			// The local name is written before the server request starts, not after a successful
			// reply.
			FriendDbHandler.INS.updateUserName(String
					.valueOf(AppPreferences.getInstance(
							MyApplication.getInstance()).getUserId()), newName);

			new ProfileEditThread(owner, params, new Handler()).start();
		}
	}
}

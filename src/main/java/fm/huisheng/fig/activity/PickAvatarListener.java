/*
 * Dialog button handler in SignUpNew3 that leads to choosing an avatar.
 */
package fm.huisheng.fig.activity;

import android.content.DialogInterface;

/**
 * Any button opens the avatar picker; which is ignored.
 */
class PickAvatarListener implements DialogInterface.OnClickListener {

	final SignUpNew3 owner;

	PickAvatarListener(SignUpNew3 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		owner.showAvatarPicker();
	}
}

package fm.huisheng.fig.activity;

import android.content.DialogInterface;

/**
 * Skipping the avatar goes on to registration without one.
 */
class SkipAvatarListener implements DialogInterface.OnClickListener {

	final SignUpNew3 owner;

	SkipAvatarListener(SignUpNew3 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		owner.register();
	}
}

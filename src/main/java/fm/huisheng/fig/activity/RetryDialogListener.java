package fm.huisheng.fig.activity;

import android.content.DialogInterface;

/**
 * Any button of this dialog starts registration again.
 */
class RetryDialogListener implements DialogInterface.OnClickListener {

	final SignUpNew3 owner;

	RetryDialogListener(SignUpNew3 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		owner.register();
	}
}

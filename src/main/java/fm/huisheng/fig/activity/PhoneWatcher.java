/*
 * Text watcher for the ForgotCodeActivity phone field.
 */
package fm.huisheng.fig.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps owner.phone equal to the field text and updates the send and submit buttons.
 */
class PhoneWatcher implements TextWatcher {

	final ForgotCodeActivity owner;

	PhoneWatcher(ForgotCodeActivity owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// The phone is stored first, because both button updates below depend on it.
		owner.phone = editable.toString();
		owner.updateSendButton();
		owner.updateSubmitButton();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}

/*
 * Text watcher for the SignUpNew3 password field.
 */
package fm.huisheng.fig.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps owner.password equal to the field text and updates the submit button.
 */
class PasswordTextWatcher implements TextWatcher {

	final SignUpNew3 owner;

	PasswordTextWatcher(SignUpNew3 owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Stored before updateSubmitButton runs, so the button sees the current password.
		owner.password = editable.toString();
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

/*
 * Text watcher for the ForgotCodeActivity verification-code field.
 */
package fm.huisheng.fig.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps owner.verificationCode equal to the field text and updates the submit button.
 */
class CodeWatcher implements TextWatcher {

	final ForgotCodeActivity owner;

	CodeWatcher(ForgotCodeActivity owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Stored before updateSubmitButton runs, so the button is judged against the current text.
		owner.verificationCode = editable.toString();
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

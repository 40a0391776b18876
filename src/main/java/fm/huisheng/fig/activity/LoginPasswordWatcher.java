/*
 * Text watcher for the LoginActivity password field.
 */
package fm.huisheng.fig.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps owner.password equal to the field text and updates the login button.
 */
class LoginPasswordWatcher implements TextWatcher {

	final LoginActivity owner;

	LoginPasswordWatcher(LoginActivity owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Stored before updateLoginButton runs, so the button reflects the current password.
		owner.password = editable.toString();
		owner.updateLoginButton();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}

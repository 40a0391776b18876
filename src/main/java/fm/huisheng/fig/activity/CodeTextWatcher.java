/*
 * Text watcher for the SignUpNew2 code field.
 */
package fm.huisheng.fig.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps owner.code equal to the field text and submits it once it is complete.
 */
class CodeTextWatcher implements TextWatcher {

	final SignUpNew2 owner;

	CodeTextWatcher(SignUpNew2 owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		owner.code = editable.toString();
		// Exact equality, so with codeLength 4 the fourth digit submits, a longer paste does not,
		// and deleting one digit and typing it again submits a second time.
		if (owner.code.length() == owner.codeLength) {
			owner.submitCode();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}

/*
 * Copies the phone-number field into the sign-up screen's phoneNumber on every edit and enables
 * the next button only while that text is non-empty.
 */
package fm.huisheng.fig.activity;

import android.text.Editable;
import android.text.TextWatcher;

import fm.huisheng.fig.common.util.StringUtils2;

class PhoneTextWatcher implements TextWatcher {

	final SignUpNew1 owner;

	PhoneTextWatcher(SignUpNew1 owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		System.out.println(editable.toString());
		owner.phoneNumber = editable.toString();
		// Recomputed after each edit, so clearing the field disables the button again.
		if (!StringUtils2.isEmpty(owner.phoneNumber)) {
			owner.nextButton.setEnabled(true);
		} else {
			owner.nextButton.setEnabled(false);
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

/*
 * Text watcher for the ChangeNameActivity name field.
 */
package fm.huisheng.fig.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Updates the save button from the field text on every change.
 */
class NameWatcher implements TextWatcher {

	final ChangeNameActivity owner;

	NameWatcher(ChangeNameActivity owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Unlike the other watchers, stores no text on the owner; it only triggers the button
		// update.
		owner.updateSaveButton();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}

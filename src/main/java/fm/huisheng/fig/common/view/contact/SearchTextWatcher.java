/*
 * Only afterTextChanged does anything, copying the whole text after every edit.
 */
package fm.huisheng.fig.common.view.contact;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps owner.keyword equal to the field text for the search button.
 */
class SearchTextWatcher implements TextWatcher {

	final FriendSearchView owner;

	SearchTextWatcher(FriendSearchView owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// A cleared field leaves keyword as an empty string, not null.
		owner.keyword = editable.toString();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}

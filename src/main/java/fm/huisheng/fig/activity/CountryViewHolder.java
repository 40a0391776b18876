/*
 * Caches a country row's code and name text views so recycled rows skip repeated view lookups.
 */
package fm.huisheng.fig.activity;

import android.widget.TextView;

class CountryViewHolder {
	final CountryListAdapter adapter;
	public TextView codeText;
	public TextView nameText;

	CountryViewHolder(CountryListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}

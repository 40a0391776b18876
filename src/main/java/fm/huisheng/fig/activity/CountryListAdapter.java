/*
 * Binds the activity's country list to rows that show a dialing code and a name, and hands the
 * clicked row's code back to the activity. Each entry is a map whose "zone" value is the code, and
 * the name is looked up in a static code-to-name table.
 */
package fm.huisheng.fig.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fm.huisheng.fig.R;
import fm.huisheng.fig.common.util.ObjectUtils;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.country.CountryCodes;

class CountryListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

	final ChooseCountryActivity owner;

	CountryListAdapter(ChooseCountryActivity activity) {
		super();
		this.owner = activity;
	}

	@Override
	public int getCount() {
		return owner.countries.size();
	}

	@Override
	public Object getItem(int arg0) {
		return owner.countries.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Ids are not used; every row reports 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		CountryViewHolder holder;
		// New rows are inflated and their two text views cached in a holder on the view tag;
		// recycled rows reuse that holder.
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(owner);
			view = inflater.inflate(R.layout.row_country, null);
			holder = new CountryViewHolder(this);
			holder.codeText = (TextView) view.findViewById(R.id.code);
			holder.nameText = (TextView) view.findViewById(R.id.country_name);
			view.setTag(holder);
		} else {
			holder = (CountryViewHolder) view.getTag();
		}

		Object object = owner.countries.get(position).get("zone");
		// When the entry has no zone value, the method returns null instead of a row.
		if (ObjectUtils.isEmpty(object)) {
			return null;
		}

		String code = String.valueOf(object);
		String name = CountryCodes.COUNTRY_NAMES.get(code);
		// Codes missing from the name table display as 未知.
		name = StringUtils2.isEmpty(name) ? "未知" : name;

		// For example, a zone of "1" is shown as "+1".
		holder.codeText.setText("+" + code);
		holder.nameText.setText(name);

		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// This cast requires the zone to be stored as a String, while getView accepts any type
		// through String.valueOf.
		String code = (String) owner.countries.get(position)
				.get("zone");
		owner.returnCountry(code);
	}
}

/*
 * Lists the country entries held in SessionData.INS. When one is chosen, the screen finishes with
 * RESULT_OK and the chosen calling code under IntentKeys.COUNTRY_CODE, which ForgotCodeActivity
 * reads for its request 501. CountryListAdapter, built with this activity, serves as both the
 * list's adapter and its item-click listener.
 */
package fm.huisheng.fig.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;

import fm.huisheng.fig.IntentKeys;
import fm.huisheng.fig.R;
import fm.huisheng.fig.common.util.ObjectUtils;
import fm.huisheng.fig.session.SessionData;
import fm.huisheng.fig.view.TopBar;

import java.util.ArrayList;
import java.util.HashMap;

public class ChooseCountryActivity extends BaseActivity {

	TopBar topBar;
	ListView countryListView;
	CountryListAdapter adapter;

	ArrayList<HashMap<String, Object>> countries;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_country_suggest_loader);
		overridePendingTransition(R.anim.open_next_in, R.anim.open_next_out);

		// This runs before initViews, so countries is already set when the adapter is created with
		// this activity.
		loadCountries();

		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	

	private void initViews() {

		this.topBar = (TopBar) findViewById(R.id.top_bar);
		this.countryListView = (ListView) findViewById(R.id.country_listview);

		adapter = new CountryListAdapter(this);
		countryListView.setAdapter(adapter);
		countryListView.setOnItemClickListener(adapter);
		adapter.notifyDataSetChanged();
	}

	private void loadCountries() {
		countries = SessionData.INS.getCountryList();

		// A missing or empty session list is replaced by a new empty one, so countries is never
		// null afterward; otherwise each entry is logged at verbose level.
		if (ObjectUtils.isEmpty(countries)) {
			countries = new ArrayList<HashMap<String,Object>>();
		} else {
			for (int i = 0; i < countries.size(); i++) {
				Log.v("devuser", countries.get(i).toString());
			}
		}

	}

	/**
	 * The caller receives callingCode in onActivityResult once this screen finishes.
	 */
	void returnCountry(String callingCode) {
		Intent intent = new Intent();
		intent.putExtra(IntentKeys.COUNTRY_CODE, callingCode);
		setResult(RESULT_OK, intent);
		finish();
	}

	

}

/*
 * Friend-search screen with a text box, search and clear buttons and a result list. A search shows
 * a progress dialog and runs SearchFigerTask, which reports back through onSearchResult. On
 * success, figers is replaced with the result list and annotated with local contact names and
 * friend flags, and then the adapter redraws. The adapter and the click listeners read and write
 * the package-private fields, so figers, searchInput, keyword and activity are shared state.
 */
package fm.huisheng.fig.common.view.contact;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import fm.huisheng.fig.R;
import fm.huisheng.fig.common.util.ListUtils;
import fm.huisheng.fig.common.util.ObjectUtils;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.data.ContacterPojoHandler;
import fm.huisheng.fig.data.FriendDbHandler;
import fm.huisheng.fig.data.LoginConflictDialog;
import fm.huisheng.fig.fragment.CameraPreviewFragment;
import fm.huisheng.fig.pojo.ContacterPojo;
import fm.huisheng.fig.pojo.FigerPojo;
import fm.huisheng.fig.pojo.FriendPojo;
import fm.huisheng.fig.pojo.response.SearchedFigerResponse;
import fm.huisheng.fig.session.SessionData;
import fm.huisheng.fig.task2.SearchFigerListener;
import fm.huisheng.fig.task2.SearchFigerTask;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.AppUtils;
import fm.huisheng.fig.util.FigDatabase;

import java.util.ArrayList;
import java.util.List;

public class FriendSearchView extends LinearLayout implements SearchFigerListener {

	private ProgressDialog progressDialog;

	private Button clearButton;

	private Button searchButton;

	private ListView listView;

	EditText searchInput;

	/**
	 * The search button searches with this value; no code in this class assigns it.
	 */
	String keyword;
	
	/**
	 * FigerListAdapter reads this for every row and turns null into an empty list on its first
	 * count.
	 */
	List<FigerPojo> figers;

	AppPreferences helper;

	FigerListAdapter adapter;

	Activity activity;
	
	SQLiteDatabase database;

	public FriendSearchView(Context context) {
		super(context);
		
		// The cast requires an Activity context; any other context throws ClassCastException.
		activity = (Activity) context;
		
		// Inflating with this view as the root attaches the layout as its children, so the
		// findViewById calls below search that layout.
		LayoutInflater.from(context).inflate(R.layout.view_contact_friend_search, this);
		
		database = FigDatabase.getInstance(context).getWritable();
		helper = AppPreferences.getInstance(context);
		listView = (ListView) findViewById(R.id.searchList);
		searchInput = (EditText) findViewById(R.id.searchBox);
		searchButton = (Button) findViewById(R.id.searchConfirmButton);
		clearButton = (Button) findViewById(R.id.clearSearchButton);
		adapter = new FigerListAdapter(this);
		listView.setAdapter(adapter);
		
		bindListeners();
	}
	
	public void requestInputFocus() {
		if(searchInput != null) {
			searchInput.requestFocus();
		}
	}
	
	public void reset() {
		searchInput.setText("");
		figers.clear();
		adapter.notifyDataSetChanged();
	}

	private void bindListeners() {

		searchInput.addTextChangedListener(new SearchTextWatcher(this));

		searchButton.setOnClickListener(new SearchClickListener(this));

		clearButton.setOnClickListener(new ClearClickListener(this));

	}

	final void search(String keyword) {
		MobclickAgent.onEvent(getContext(), "kEventSearchAddFriend");
		if (!StringUtils2.isEmpty(keyword)) {
			// Any earlier dialog is dismissed first, so repeated searches never leave one open; an
			// empty keyword only logs the analytics event.
			dismissProgress();
			progressDialog = AppUtils.createProgressDialog(activity,
					"查找中,请稍候...");
			progressDialog.show();

			new SearchFigerTask(this).execute(keyword);
		}
	}

	private void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * 来自搜索服务
	 * 
	 */
	@Override
	public void onSearchResult(int result, SearchedFigerResponse response) {
		dismissProgress();
		// Only result code 35350 counts as success; any other code goes to LoginConflictDialog.
		if (result == 35350) {
			// The list is replaced, not merged, so the rows show only the newest search.
			figers = response.getFigerList();
			updateFigerList();
		} else {
			LoginConflictDialog.INS.handleCode(activity, result);
		}
	}

	private void updateFigerList() {
		List<ContacterPojo> localContacters = SessionData.INS.getContacters();
		// Missing session contacts become an empty list, so findByPhone gets a list rather than
		// null.
		if(ListUtils.isEmpty(localContacters)) {
			localContacters = new ArrayList<ContacterPojo>();
		}
		// An empty result still notifies the adapter, so the previous rows are cleared before the
		// no-match toast appears.
		if (ListUtils.isEmpty(figers)) {
			adapter.notifyDataSetChanged();
			String message = activity.getResources()
					.getString(R.string.not_matched_result);
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
		} else {
			for (int i = 0; i < figers.size(); i++) {
				FigerPojo figer = figers.get(i);
				String phoneNumber = figer.getPhone();
				// Each result is matched by phone number twice: first against the address-book
				// contacts for a display name, then against the local friend table.
				ContacterPojo contacter = ContacterPojoHandler.INSTANCE.findByPhone(localContacters, phoneNumber);
				if (!ObjectUtils.isNull(contacter)) {
					// save local name to figerpojo
					figer.setContactName(contacter.getContactName());
				}

				FriendPojo friend = FriendDbHandler.INS.findByPhone(database, figer.getPhone());
				
				if (!ObjectUtils.isNull(friend)) {
					// Only a stored relationship of 0 marks the user as a friend and copies the
					// block flag; other values leave the flags as the search response set them.
					if(friend.getRelationship() == 0) {
						figer.setIsFriend(true);
						figer.setIsBlock(friend.getIsBlock());
					}
				}
			}

			adapter.notifyDataSetChanged();
		}
	}
	
	public void hideKeyboard () {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if(searchInput != null) {
			imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
		}
	}

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MobclickAgent.onPageEnd(CameraPreviewFragment.class.getSimpleName());
    }
}

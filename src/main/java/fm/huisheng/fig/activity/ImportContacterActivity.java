/*
 * Loads the device's contacts on a background thread, uploads them as JSON, and lists only those
 * the server reports as app users so the user can follow or unfollow them. initData opens a
 * progress dialog and starts ContactImportThread. uploadContacts posts contactDataList through
 * UpdateContactsTask, and on success onContactsUpdated stores the matches and calls
 * loadContactList to mark, filter and sort the contacts. The import button starts
 * ContactSaveThread with a dialog of its own. The follow and unfollow callbacks either update the
 * local friend table or roll back the contact's friend flag.
 */
package fm.huisheng.fig.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import fm.huisheng.fig.R;
import fm.huisheng.fig.common.util.ObjectUtils;
import fm.huisheng.fig.session.SessionData;
import fm.huisheng.fig.data.ContacterPojoHandler;
import fm.huisheng.fig.data.FriendDbHandler;
import fm.huisheng.fig.pojo.ContacterData;
import fm.huisheng.fig.pojo.ContacterFigData;
import fm.huisheng.fig.pojo.ContacterPojo;
import fm.huisheng.fig.pojo.FriendPojo;
import fm.huisheng.fig.pojo.response.FollowFriendResponse;
import fm.huisheng.fig.pojo.response.UnfollowFriendResponse;
import fm.huisheng.fig.pojo.response.UpContactResponse;
import fm.huisheng.fig.task2.ContactUpdateListener;
import fm.huisheng.fig.task2.FollowFriendListener;
import fm.huisheng.fig.task2.UnfollowListener;
import fm.huisheng.fig.task2.UpdateContactsTask;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImportContacterActivity extends Activity implements
		View.OnClickListener, ContactUpdateListener, UnfollowListener,
		FollowFriendListener {

	ListView contacterList;
	ContacterAdapter contacterAdapter;

	Button importButton;
	/**
	 * Raw device contacts; uploadContacts and loadContactList both read it, so it must be set
	 * before either runs.
	 */
	List<ContacterData> contactDataList;

	List<ContacterPojo> contacterPojos;

	/**
	 * Server response listing the uploaded contacts that are app users, matched back by phone
	 * number.
	 */
	List<ContacterFigData> matchedContacts;
	List<FriendPojo> friends;

	AppPreferences userPrefs;
	/**
	 * Nulled after dismissal, so dismissDialog can be called more than once.
	 */
	ProgressDialog progressDialog;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.import_contact);
		initData();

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
		// The dialog is closed before the activity goes away so its window is not left attached.
		dismissDialog();
		super.onDestroy();
	}

	private void initData() {
		Log.d("ImportContacterActivity", "initData()");

		userPrefs = new AppPreferences(getApplicationContext());
		contacterPojos = new ArrayList<ContacterPojo>();
		friends = new ArrayList<FriendPojo>();
		matchedContacts = new ArrayList<ContacterFigData>();

		progressDialog = AppUtils.createProgressDialog(
				ImportContacterActivity.this, "正在获取您的通讯录,请稍候..");
		progressDialog.show();

		// Created on the UI thread and passed to the import thread so it can post work back there.
		Handler handler = new Handler();
		new ContactImportThread(this, handler).start();
	}

	private void initViews() {
		importButton = (Button) findViewById(R.id.btn_import_contacter);
		importButton.setOnClickListener(this);
		contacterList = (ListView) findViewById(R.id.lv_list_contacter);
		contacterAdapter = new ContacterAdapter(this);
		contacterList.setAdapter(contacterAdapter);
	}

	final void uploadContacts() {
		Log.d("ImportContacterActivity", "uploadContacts()");

		String contactsStr = AppUtils.contacterDataToJson(contactDataList);
		String itemVersion = "1";
		String[] params = { contactsStr, itemVersion };
		new UpdateContactsTask(this).execute(params);
	}

	private void loadContactList() {
		Log.d("ImportContacterActivity", "getContactList()");

		List<ContacterPojo> tempList = new ArrayList<ContacterPojo>();
		String phoneNumber = "";
		// Builds one ContacterPojo per device contact and publishes the full list to SessionData
		// before any filtering.
		for (int i = 0; i < contactDataList.size(); i++) {
			phoneNumber = contactDataList.get(i).getPhone();
			String name = contactDataList.get(i).getContactName();
			ContacterPojo contacter = new ContacterPojo(null, null, name,
					phoneNumber, null);
			contacterPojos.add(contacter);
		}
		SessionData.INS.setContacters(contacterPojos);

		// With no matches, the list is sorted and then replaced by the still-empty tempList, so
		// the adapter shows nothing.
		if (ObjectUtils.isEmpty(matchedContacts)) {
			Collections.sort(contacterPojos, ContacterPojo.NameComparator);

			{
				dismissDialog();
				contacterPojos = tempList;
				contacterAdapter.notifyDataSetChanged();
			}

		}else{
			// keep only the contacts that already use the app
			for (int i = 0; i < matchedContacts.size(); i++) {
				String phone = matchedContacts.get(i).getPhone();
				Log.d("ImportContacterActivity", phone);

				ContacterPojo match = ContacterPojoHandler.INSTANCE
						.findByPhone(contacterPojos, phone);

				if (!ObjectUtils.isEmpty(match)) {
					// indexOf returns the first equal entry; the match is marked as an app user,
					// given the server's name, avatar and id, and collected.
					int index = contacterPojos.indexOf(match);
					Log.d("ImportContacterActivity", "index: " + index);
					contacterPojos.get(index).setIsFiger(true);
					contacterPojos.get(index).setUserName(
							matchedContacts.get(i).getUserName());
					contacterPojos.get(index).setAvatar(
							matchedContacts.get(i).getAvatar());
					contacterPojos.get(index).setUserId(
							matchedContacts.get(i).getId());
					tempList.add(contacterPojos.get(index));
				}
			}

			// Only the matched contacts remain, sorted by name.
			contacterPojos = tempList;

			Collections.sort(contacterPojos, ContacterPojo.NameComparator);

			{
				dismissDialog();

				contacterAdapter.notifyDataSetChanged();
			}

		}
	}

	private void startProcessing() {
		ProgressDialog dialog = AppUtils.createProgressDialog(
				ImportContacterActivity.this, "处理中,请稍候");
		Handler handler = new Handler();
		dialog.show();
		// This dialog is separate from progressDialog; it is handed to the save thread, which must
		// close it.
		new ContactSaveThread(this, handler, dialog).start();
	}

	public void dismissDialog() {
		Log.d("ImportContacterActivity", "closeDlg()");
		// Also re-enables the import button, whether or not a dialog was open.
		importButton.setEnabled(true);

		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == importButton) {
			startProcessing();
		}
	}

	final void goToMain() {
		MobclickAgent.onEvent(this, "kFilterEnterCameraPage");
		final String userPhone = userPrefs.getFullPhoneNumber();
		// Stores a flag keyed by the user's full phone number before the main screen opens.
		userPrefs.saveFlag(userPhone, true);

		Intent intent = new Intent(this, FpMainActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void onContactsUpdated(int status, UpContactResponse response) {
		// 35350 marks a successful request
		if (status == 35350) {
			Log.d("ImportContacterActivity", "upContactFinish success!");

			userPrefs.setContactUploaded(true);
			matchedContacts = response.getContactFiger();

			loadContactList();

		} else {
			dismissDialog();
			Toast.makeText(this, "上传通讯录失败", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onFollowResult(int status, ContacterPojo contacter,
			FollowFriendResponse response) {

		if (status == 35350) {
			Log.d("ImportContacterActivity", "followFriend Success");
			// On success the contact is marked a friend and added to the local friend data without
			// refreshing the list; on failure the flag is reverted and the list redrawn.
			contacter.setIsFriend(true);
			FriendDbHandler.INS.addContacter(contacter, friends);
			
		} else {
			contacter.setIsFriend(false);
			contacterAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onUnfollowResult(int status, ContacterPojo contacter,
			UnfollowFriendResponse response) {

		if (status == 35350) {
			Log.d("ImportContacterActivity", "unfollowFriend Success");
			contacter.setIsFriend(false);
			// Removed from the local friend data by phone number; on failure the friend flag is
			// restored and the list redrawn.
			FriendDbHandler.INS.removeByPhone(contacter.getPhone(), friends);

		} else {
			contacter.setIsFriend(true);
			contacterAdapter.notifyDataSetChanged();
		}
	}


}

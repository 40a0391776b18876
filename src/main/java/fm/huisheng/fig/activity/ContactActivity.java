/*
 * Hosts three pages in a ViewFlipper, in the order FollowMeView, ContactFriendView and
 * FriendSearchView, with one tab button per page. A tab is chosen in two steps: a showXTab method
 * highlights its button and records currentTab, then switchTab flips the flipper by the distance
 * from the tab recorded last time. Follow and unfollow replies arrive through the two result
 * callbacks. On code 35350 they update both list pages, the in-memory friendList and the friend
 * table, then send a local refresh broadcast; any other code goes to LoginConflictDialog.
 */
package fm.huisheng.fig.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ViewFlipper;

import com.umeng.analytics.MobclickAgent;

import fm.huisheng.fig.R;
import fm.huisheng.fig.common.util.ObjectUtils;
import fm.huisheng.fig.common.view.contact.ContactFriendView;
import fm.huisheng.fig.common.view.contact.FollowMeView;
import fm.huisheng.fig.common.view.contact.FriendSearchView;
import fm.huisheng.fig.data.FriendDbHandler;
import fm.huisheng.fig.data.LoginConflictDialog;
import fm.huisheng.fig.pojo.ContacterPojo;
import fm.huisheng.fig.pojo.FriendPojo;
import fm.huisheng.fig.pojo.response.FollowFriendResponse;
import fm.huisheng.fig.pojo.response.UnfollowFriendResponse;
import fm.huisheng.fig.task2.FollowFriendListener;
import fm.huisheng.fig.task2.UnfollowListener;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.FigDatabase;
import fm.huisheng.fig.view.TopBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ContactActivity extends BaseActivity implements UnfollowListener, FollowFriendListener {
	public static final String TAG = ContactActivity.class.getSimpleName();

	/**
	 * Holds the tab recorded on the last switchTab call, 1 to 3. It starts at 1, matching the
	 * flipper's first child, which is shown by default.
	 */
	int targetTab = 1;
	/**
	 * Holds the tab just highlighted by showFriendTab, showMessageTab or showNoticeTab (1, 2 or
	 * 3). switchTab reads it, so one of those must run first.
	 */
	int currentTab;

	ProgressDialog contactsDialog;

	private Context context;

	private ImageButton friendTabButton, messageTabButton, noticeTabButton;
	private TopBar topBar;
	private ViewFlipper viewFlipper;
	FriendSearchView recommendPage;

	SQLiteDatabase database;
	AppPreferences sessionStore;
	List<FriendPojo> friendList;
	boolean loaded = false;
	private FollowMeView friendsPage;
	private ContactFriendView followPage;
	LocalBroadcastManager broadcastManager = null;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// initViews must run before initPages, which adds the pages to viewFlipper and sets
		// listeners on the tab buttons that initViews looks up.
		setContentView(R.layout.activity_contact);
		initViews();
		initData();
		initPages();
		new LocalContactsTask(this).execute(0);
		
	}
	
	/**
	 * Picks the starting tab from the intent action: "friend" selects tab 1, and anything else,
	 * including no action, selects tab 2. Both cases switch without animation.
	 */
	final void handleIntent() {
		String intentAction = getIntent().getAction();
		if(intentAction != null && intentAction.equals("friend")){
			showFriendTab();
			switchTab(1, false);
		}else{
			showMessageTab();
			switchTab(2, false);
		}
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
	
	
	private void initData() {
		context = this;
		// One writable database handle is kept for the activity's life and passed to
		// FriendDbHandler on each add and remove.
		database = FigDatabase.getInstance(context).getWritable();
		sessionStore = AppPreferences.getInstance(context);
		friendList = new ArrayList<FriendPojo>();

	}

	private void initViews() {
		
		
		friendTabButton = (ImageButton) findViewById(R.id.friend_tab_list);
		messageTabButton = (ImageButton) findViewById(R.id.message_tab_list);
		noticeTabButton = (ImageButton) findViewById(R.id.notice_tab_list);
		
		
		viewFlipper = (ViewFlipper) findViewById(R.id.friend_flipper_view);	
		
		broadcastManager = LocalBroadcastManager.getInstance(this);
		// topBar settings
		topBar = (TopBar) findViewById(R.id.top_bar);
		topBar.setLeftBtnOnClickListener(new AddContactsConfirmListener(this));
	}




	private void initPages() {
		
		// Configure all views we will scroll between.
		friendsPage = new FollowMeView(this);
		followPage = new ContactFriendView(this);
		recommendPage = new FriendSearchView(this);

		// Add all views.
		viewFlipper.addView(friendsPage);
		// Child order fixes the tab numbers: flipper index 0 is tab 1, index 1 is tab 2 and index
		// 2 is tab 3. switchTab's offsets rely on this order.
		viewFlipper.addView(followPage);
		viewFlipper.addView(recommendPage);

		friendTabButton.setOnClickListener(new FirstTabClickListener(this));
		messageTabButton.setOnClickListener(new SecondTabClickListener(this));
		noticeTabButton.setOnClickListener(new ThirdTabClickListener(this));

	}

	/**
	 * The four slide builders share one pattern: a TranslateAnimation measured in parent widths,
	 * lasting 300 ms and accelerating. Here the incoming page starts one full width to the right
	 * (+1.0) and ends in place (0.0).
	 */
	public Animation createSlideInFromRight() {
		Animation inFromRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, +1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromRight.setDuration(300);
		inFromRight.setInterpolator(new AccelerateInterpolator());
		return inFromRight;
	}

	/**
	 * The outgoing page moves from its place to one width left (-1.0); this pairs with
	 * createSlideInFromRight for a forward flip.
	 */
	public Animation createSlideOutToLeft() {
		Animation outtoLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoLeft.setDuration(300);
		outtoLeft.setInterpolator(new AccelerateInterpolator());
		return outtoLeft;
	}

	/**
	 * This is the reverse pair for backward flips: the incoming page starts one width left, and
	 * createSlideOutToRight pushes the old page one width right.
	 */
	public Animation createSlideInFromLeft() {
		Animation inFromLeft = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, -1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		inFromLeft.setDuration(300);
		inFromLeft.setInterpolator(new AccelerateInterpolator());
		return inFromLeft;
	}

	public Animation createSlideOutToRight() {
		Animation outtoRight = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, +1.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f);
		outtoRight.setDuration(300);
		outtoRight.setInterpolator(new AccelerateInterpolator());
		return outtoRight;
	}

	public void switchTab(int targetTab, final boolean slide) {
		// Flip forward or back by the distance between the shown and the previous tab.
		int tabOffset = this.currentTab - this.targetTab;

		// The offset uses the fields, not the parameter: currentTab, set by a showXTab call, minus
		// the tab recorded last time. Example: if the last tab was 1 and showNoticeTab sets
		// currentTab to 3, the offset is 2, so showNext runs twice; going from 3 back to 1 gives
		// -2, so showPrevious runs twice. When the last tab was 3, the search page is reset before
		// it is left.
		if (this.targetTab == 3) {
			recommendPage.reset();
		}

		if (tabOffset > 0) {

			if (slide) {
				viewFlipper.setInAnimation(this.createSlideInFromRight());
				viewFlipper.setOutAnimation(this.createSlideOutToLeft());
			} else {
				// With slide false the flips are instant, which is how handleIntent calls this
				// method.
				viewFlipper.setInAnimation(null);
				viewFlipper.setOutAnimation(null);
			}
			for (int i = 0; i < tabOffset; i++) {
				viewFlipper.showNext();
			}

		} else if (tabOffset < 0) {
			if (slide) {
				viewFlipper.setInAnimation(this.createSlideInFromLeft());
				viewFlipper.setOutAnimation(this.createSlideOutToRight());
			} else {
				viewFlipper.setInAnimation(null);
				viewFlipper.setOutAnimation(null);
			}
			for (int i = 0; i < tabOffset * -1; i++) {
				viewFlipper.showPrevious();
			}
		}

		// The new tab is recorded only here, so the next call measures from it. Pages 1 and 2
		// reload through getData; tab 3 does not.
		this.targetTab = targetTab;

		if (this.targetTab == 1) {
			friendsPage.getData();
		} else if (this.targetTab == 2) {
			followPage.getData();
		}
	}

	public void switchTab(int targetTab) {
		switchTab(targetTab, true);
	}
	
	private void updateFriend(ContacterPojo cpojo, boolean add) {
		if (add) {
			addFriend(cpojo);
		}
		else {
			removeFriend(cpojo);
		}
		// The broadcast is sent after either change so listeners of fm.fig.REFRESH_MESSAGE_LIST
		// can reload.
		broadcastManager.sendBroadcast(new Intent("fm.fig.REFRESH_MESSAGE_LIST"));
	}
	
	private void addFriend(ContacterPojo cpojo) {
		if (!ObjectUtils.isEmpty(cpojo)) {
			followPage.markFriendAdded(cpojo);
			friendsPage.markFriendAdded(cpojo);
			
			// Any stored friend with this phone is looked up only to carry over its block flag;
			// otherwise the new record gets isBlock false.
			FriendPojo fpFriendPojo = FriendDbHandler.INS.findByPhone(database, cpojo.getPhone());
			boolean isBlock = false;
			if (!ObjectUtils.isEmpty(fpFriendPojo)) {
				isBlock = fpFriendPojo.getIsBlock();
			}
			
			// The rebuilt record goes to insertOrUpdate; its timestamp is whole seconds since the
			// epoch, cast to int.
			fpFriendPojo = new FriendPojo(
					cpojo.getUserId(), 
					cpojo.getUserName(), 
					cpojo.getContactName(), 
					cpojo.getPhone(), 
					cpojo.getAvatar(),
					isBlock, 
					(int)(System.currentTimeMillis()/1000),
					0
				);
			
			// A repeat follow of the same user adds a second entry; removeFriend drops every entry
			// with that user id.
			friendList.add(fpFriendPojo);
			FriendDbHandler.INS.insertOrUpdate(fpFriendPojo, database);
		}
		
	}
	
	private void removeFriend(ContacterPojo cpojo) {
		if (!ObjectUtils.isEmpty(cpojo)) {
			followPage.markFriendRemoved(cpojo);
			friendsPage.markFriendRemoved(cpojo);
			
			if (friendList != null) {
				// Removing through the iterator avoids a ConcurrentModificationException during
				// the loop, and every entry with a matching user id is removed. cpojo.getUserId()
				// must not be null, since equals is called on it.
				Iterator<FriendPojo> iterator = friendList.iterator();
				while (iterator.hasNext()) {
					if (cpojo.getUserId().equals(iterator.next().getUserId())) {
						iterator.remove();
					}
				}
			}
			
			// The stored row is matched by phone through markRelationshipByPhone, while the
			// in-memory list was matched by user id.
			FriendDbHandler.INS.markRelationshipByPhone(cpojo.getPhone(), database);
		}
	}

	@Override
	public void onFollowResult(int resposeCode, ContacterPojo pojo, FollowFriendResponse followFriendResponse) {
		// Only code 35350 applies the follow. refreshList runs after updateFriend so both pages
		// redraw with the marks just set.
		if (resposeCode == 35350) {
			updateFriend(pojo, true);
			friendsPage.refreshList();
			followPage.refreshList();
			
			
		} else {
			LoginConflictDialog.INS.handleCode(this, resposeCode);
		}
		
		
	}
	
	@Override
	public void onUnfollowResult(int resposeCode, ContacterPojo cPojo, UnfollowFriendResponse unfollowFriendResponse) {
		// This mirrors onFollowResult for unfollow: code 35350 removes the friend and refreshes
		// both pages, and other codes go to LoginConflictDialog.
		if (resposeCode == 35350) {
			updateFriend(cPojo, false);
			friendsPage.refreshList();
			followPage.refreshList();
			
		} else {
			LoginConflictDialog.INS.handleCode(this, resposeCode);
		}
	}
	
	protected void hideRecommendKeyboard() {
		recommendPage.hideKeyboard();
	}	

	
	protected void showFriendTab() {
		// Each showXTab method sets currentTab and gives its own button the pressed image and
		// selected background, and the other two buttons the normal ones. A switchTab call must
		// follow to move the flipper.
		this.currentTab = 1;
		friendTabButton.setImageDrawable(getResources().getDrawable(R.drawable.friend_tab_pressed));
		friendTabButton.setBackgroundResource(R.drawable.fig_main_tab_selected_bg);

		messageTabButton.setImageDrawable(getResources().getDrawable(R.drawable.message_tab_normal));
		messageTabButton.setBackgroundResource(R.drawable.fig_main_tab_bg);

		noticeTabButton.setImageDrawable(getResources().getDrawable(R.drawable.notice_tab_normal));
		noticeTabButton.setBackgroundResource(R.drawable.fig_main_tab_bg);
	}

	protected void showMessageTab() {
		// Only this tab clears the friends page's showEmptyToast flag.
		friendsPage.showEmptyToast = false;
		this.currentTab = 2;
		messageTabButton.setImageDrawable(getResources().getDrawable(R.drawable.message_tab_pressed));
		messageTabButton.setBackgroundResource(R.drawable.fig_main_tab_selected_bg);

		friendTabButton.setImageDrawable(getResources().getDrawable(R.drawable.friend_tab_normal));
		friendTabButton.setBackgroundResource(R.drawable.fig_main_tab_bg);

		noticeTabButton.setImageDrawable(getResources().getDrawable(R.drawable.notice_tab_normal));
		noticeTabButton.setBackgroundResource(R.drawable.fig_main_tab_bg);
	}

	protected void showNoticeTab() {
		this.currentTab = 3;
		messageTabButton.setImageDrawable(getResources().getDrawable(R.drawable.message_tab_normal));
		messageTabButton.setBackgroundResource(R.drawable.fig_main_tab_bg);

		friendTabButton.setImageDrawable(getResources().getDrawable(R.drawable.friend_tab_normal));
		friendTabButton.setBackgroundResource(R.drawable.fig_main_tab_bg);

		noticeTabButton.setImageDrawable(getResources().getDrawable(R.drawable.notice_tab_pressed));
		noticeTabButton.setBackgroundResource(R.drawable.fig_main_tab_selected_bg);
	}


}

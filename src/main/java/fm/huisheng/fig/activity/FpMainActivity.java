/*
 * Main screen. onCreate builds a two-page ViewPager over the camera and message fragments, wires
 * the tab buttons and the unread badge, then registers three local broadcast receivers that
 * onDestroy removes. Page changes come back through MainPageChangeListener, taps through onClick,
 * and other screens reach the pager through setMode or a SWITCH_FRAGMENT broadcast.
 * onActivityResult and onBackPressed both route through StartActivity or the pager instead of
 * finishing this activity directly.
 */
package fm.huisheng.fig.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import fm.huisheng.fig.R;
import fm.huisheng.fig.data.MessagePojoHandler;
import fm.huisheng.fig.fragment.CameraPreviewFragment;
import fm.huisheng.fig.fragment.MessageFragment;
import fm.huisheng.fig.view.FigChangeFaceViewer;
import fm.huisheng.fig.view.FigViewer;

/**
 * 主界面：拍照页(0)和好友页(1)，顶部切换栏带未读数，全屏查看器和换脸面板盖在上面。
 */
public class FpMainActivity extends BaseActivity implements View.OnClickListener {
	public static final String TAG = FpMainActivity.class.getSimpleName();

	/**
	 * Package-visible so MainPagerAdapter can return these same instances from getItem.
	 */
	CameraPreviewFragment cameraFragment;
	MessageFragment messageFragment;
	FigViewer figViewer;
	private FigChangeFaceViewer changeFaceViewer;
	private ViewPager viewPager;
	private LinearLayout topLayout;
	private Button cameraButton;
	private Button friendsButton;
	private TextView msgNumButton;

	private LocalBroadcastManager broadcastManager;
	private MessageCountReceiver messageCountReceiver;
	private ViewerBroadcastReceiver viewerReceiver;
	private FragmentSwitchReceiver switchReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initViews();
		registerReceivers();
		updateUnreadCount();
	}

	private void initViews() {
		// Created before the adapter is attached, because getItem returns these fields and would
		// otherwise return null.
		cameraFragment = CameraPreviewFragment.newInstance();
		messageFragment = MessageFragment.newInstance();
		viewPager = (ViewPager) findViewById(R.id.main_pager);
		viewPager.setAdapter(new MainPagerAdapter(this));
		viewPager.setOnPageChangeListener(new MainPageChangeListener(this));

		topLayout = (LinearLayout) findViewById(R.id.main_toplayout);
		cameraButton = (Button) findViewById(R.id.main_camera_btn);
		friendsButton = (Button) findViewById(R.id.main_friends_btn);
		msgNumButton = (TextView) findViewById(R.id.main_msgnum_btn);
		cameraButton.setOnClickListener(this);
		friendsButton.setOnClickListener(this);
		msgNumButton.setOnClickListener(this);

		figViewer = (FigViewer) findViewById(R.id.main_viewer);
		changeFaceViewer = (FigChangeFaceViewer) findViewById(R.id.main_change_face_viewer);
		// Matches the pager's starting page 0.
		showCameraTab();
	}

	private void registerReceivers() {
		// Local broadcasts stay inside this app; each action string must equal the one its sender
		// uses.
		broadcastManager = LocalBroadcastManager.getInstance(this);
		messageCountReceiver = new MessageCountReceiver(this);
		broadcastManager.registerReceiver(messageCountReceiver, new IntentFilter("fm.fig.MESSAGE_COUNT"));
		viewerReceiver = new ViewerBroadcastReceiver(this);
		IntentFilter viewerFilter = new IntentFilter("fm.fig.BROADCAST_VIEWER_START");
		viewerFilter.addAction("fm.fig.BROADCAST_VIEWER_END");
		broadcastManager.registerReceiver(viewerReceiver, viewerFilter);
		switchReceiver = new FragmentSwitchReceiver(this);
		broadcastManager.registerReceiver(switchReceiver, new IntentFilter("fm.fig.SWITCH_FRAGMENT"));
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerReceivers in onCreate; each receiver is removed once here.
		broadcastManager.unregisterReceiver(messageCountReceiver);
		broadcastManager.unregisterReceiver(viewerReceiver);
		broadcastManager.unregisterReceiver(switchReceiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Any other view, including the unread badge, opens page 1.
		if (v == cameraButton) {
			viewPager.setCurrentItem(0);
		} else {
			viewPager.setCurrentItem(1);
		}
	}

	public void showCameraTab() {
		cameraButton.setBackgroundResource(R.drawable.fp_btn_segment_highlight_shoot);
		friendsButton.setBackgroundResource(R.drawable.fp_btn_segment_normal);
	}

	public void showMessageTab() {
		cameraButton.setBackgroundResource(R.drawable.fp_btn_segment_normal);
		friendsButton.setBackgroundResource(R.drawable.fp_btn_segment_highlight_friend);
	}

	// 未读数角标，没有未读时隐藏
	public void updateUnreadCount() {
		// Recomputed from MessagePojoHandler on every call; a count of 0 or below hides the badge.
		long count = MessagePojoHandler.INS.getAllUnreadCount();
		if (count > 0) {
			msgNumButton.setText(String.valueOf(count));
			msgNumButton.setVisibility(View.VISIBLE);
		} else {
			msgNumButton.setVisibility(View.GONE);
		}
	}

	/**
	 * -55：回到拍照页，发给当前好友；其他值为页号。
	 */
	public void setMode(int mode) {
		// Besides switching to page 0, refreshes the camera page's recipient text.
		if (mode == -55) {
			viewPager.setCurrentItem(0);
			cameraFragment.updateSendToText();
		} else {
			// Any other value is passed to the pager unchanged as a page index.
			viewPager.setCurrentItem(mode);
		}
	}

	// 录视频时隐藏切换栏
	public void showTabBar() {
		topLayout.setVisibility(View.VISIBLE);
	}

	public void hideTabBar() {
		topLayout.setVisibility(View.GONE);
	}

	public void showChangeFaceViewer(int mode) {
		// from is set before the panel is shown, so the panel knows its caller when it appears.
		changeFaceViewer.from = mode;
		changeFaceViewer.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 陌生人列表双击：去拍照发给他
		if (requestCode == 100 && resultCode == RESULT_OK && data.getBooleanExtra("tocamera", false)) {
			// Reuses the -55 path: jump to the camera page and refresh the recipient.
			setMode(-55);
		}
	}

	// 返回键退出应用：StartActivity收到EXIT后自行结束
	@Override
	public void onBackPressed() {
		// super is not called, so this activity is not finished here. CLEAR_TOP removes the
		// activities above StartActivity, and SINGLE_TOP delivers the intent to the existing
		// instance.
		Intent intent = new Intent(this, StartActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("EXIT", true);
		// A fresh timestamp on every press, so each intent differs from the last.
		intent.putExtra("TS", System.currentTimeMillis());
		startActivity(intent);
	}
}

/*
 * Process-wide state and entry points. onCreate stores the singleton, registers itself for
 * activity lifecycle callbacks and starts the SMS SDK, the image loader, the job queue and the
 * logged-in user's database. The lifecycle callbacks keep currentActivity pointing at the resumed
 * activity. Other fields are plain holders that other code sets and reads. logout sends the server
 * logout, then clears preferences, session, database and chat service, and ends in restartApp.
 */
package fm.huisheng.fig;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;

import com.path.android.jobqueue.JobManager;

import cn.smssdk.SMSSDK;

import fm.huisheng.fig.activity.StartActivity;
import fm.huisheng.fig.chat.ChatConnectionManager;
import fm.huisheng.fig.chat.ChatService;
import fm.huisheng.fig.common.util.AppUtil;
import fm.huisheng.fig.data.ContactsReader;
import fm.huisheng.fig.data.ImageLoaderHelper;
import fm.huisheng.fig.pojo.ContacterData;
import fm.huisheng.fig.pojo.ContacterPojo;
import fm.huisheng.fig.pojo.FriendPojo;
import fm.huisheng.fig.session.SessionData;
import fm.huisheng.fig.task2.LogoutTask;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.FigDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {

	// 短信验证 SDK 的应用 key
	private static final String SMSSDK_APP_KEY = "fig_android";
	private static final String SMSSDK_APP_SECRET = "fig_android_secret";

	/**
	 * Set in onCreate; getInstance returns null before that, and the static helpers here
	 * dereference it without a check.
	 */
	private static MyApplication instance;
	// 由 StartActivity 置为 true；进程被回收后直接恢复其它页面时仍为 false
	private static boolean inForeground = false;

	/**
	 * Only changed through setVisible; the lifecycle callbacks below do not touch it.
	 */
	private boolean visible = false;
	/**
	 * The activity between onResume and onPause, or null when none is resumed.
	 */
	private Activity currentActivity;
	private FriendPojo currentFriend;
	private int state;
	private JobManager jobManager;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before any other initialization, so getInstance is non-null from this point on.
		instance = this;
		registerActivityLifecycleCallbacks(this);
		SMSSDK.initSDK(this, SMSSDK_APP_KEY, SMSSDK_APP_SECRET);
		// Called only for its side effect; the returned loader is dropped.
		ImageLoaderHelper.INS.getLoader();
		jobManager = new JobManager(this);
		// 已登录用户的数据库
		FigDatabase.initFromApp();
	}

	public static void setInForeground(boolean foreground) {
		inForeground = foreground;
	}

	public static boolean isInForeground() {
		return inForeground;
	}

	// 回到启动页，清空当前任务栈
	public static void restartApp() {
		// Started from the application Context rather than an Activity, which is why
		// FLAG_ACTIVITY_NEW_TASK is needed; FLAG_ACTIVITY_CLEAR_TASK removes every activity
		// already in that task.
		Intent intent = new Intent(instance, StartActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		instance.startActivity(intent);
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public Activity getCurrentActivity() {
		return currentActivity;
	}

	public FriendPojo getCurrentFriend() {
		return currentFriend;
	}

	public void setCurrentFriend(FriendPojo currentFriend) {
		this.currentFriend = currentFriend;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	// 代码里没有指定字体文件，倒计时用系统默认字体
	public Typeface getTypeface() {
		return Typeface.DEFAULT;
	}

	public JobManager getJobManager() {
		return jobManager;
	}

	// 读取手机通讯录到 SessionData，按联系人姓名拼音排序
	public void syncContacts() {
		// Phone-book entries are kept with only name and phone; the other constructor arguments
		// are null.
		List<ContacterPojo> contacters = new ArrayList<ContacterPojo>();
		for (ContacterData data : ContactsReader.INSTANCE.readContacts(this)) {
			contacters.add(new ContacterPojo(null, null, data.getContactName(), data.getPhone(), null));
		}
		Collections.sort(contacters, ContacterPojo.NameComparator);
		SessionData.INS.setContacters(contacters);
	}

	public void logout() {
		AppPreferences prefs = AppPreferences.getInstance(this);
		// Stays null if the version lookup throws, and null is then what LogoutTask receives.
		String version = null;
		try {
			version = String.valueOf(AppUtil.getVersionCode(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// 传 String[]，LogoutTask 按 String[] 取参数
		new LogoutTask().execute(new String[] { prefs.getFullPhoneNumber(),
				DeviceIdManager.loadDeviceId(), prefs.getUserCookie(), version });
		// The logout arguments were read into the array above first, because clearLogin erases the
		// stored phone number and cookie they come from.
		prefs.clearLogin();
		SessionData.INS.clear();
		FigDatabase.reset();
		ChatService.stopPollingService();
		stopService(new Intent(this, ChatService.class));
		// The chat connection may never have been created, so it is disconnected only when
		// present.
		if (ChatConnectionManager.instance != null) {
			ChatConnectionManager.instance.disconnect();
		}
		// Runs last, after every piece of login state is gone, so the start page opens logged out.
		restartApp();
	}

	@Override
	public void onActivityResumed(Activity activity) {
		// Updated on every resume, so the value always names the most recently resumed activity.
		currentActivity = activity;
	}

	@Override
	public void onActivityPaused(Activity activity) {
		// Cleared only if the paused activity is still the one recorded, so a different activity
		// resumed in the meantime is not wiped out.
		if (currentActivity == activity) {
			currentActivity = null;
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}

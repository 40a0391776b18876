/*
 * Runs the launch screen: it shows a splash layer, then either logs in with stored credentials or
 * reveals the sign-up and login buttons. onCreate handles an exit request, binds views, loads
 * AppPreferences, may show a channel logo on first run, and schedules the splash to hide. onResume
 * branches on the stored state: an unexpired login sets the DB prefix, starts a silent LoginTask
 * and opens FpMainActivity at once, while an expired login retries when online and shows the
 * buttons when offline. onLoginResult saves the cookie and user id, starts chat polling and
 * ContactService, and navigates only when autoLogin is false.
 */
package fm.huisheng.fig.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;

import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.R;
import fm.huisheng.fig.chat.ChatService;
import fm.huisheng.fig.country.DbConfig;
import fm.huisheng.fig.pojo.LoginResponse;
import fm.huisheng.fig.service.ContactService;
import fm.huisheng.fig.task2.LoginCallback;
import fm.huisheng.fig.task2.LoginTask;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.AppUtils;

import java.util.Timer;

public class StartActivity extends BaseActivity implements View.OnClickListener, LoginCallback {
	/**
	 * Set only on the unexpired-login path. When true, onLoginResult skips dialog cleanup and its
	 * own navigation, because onResume already navigated.
	 */
	private boolean autoLogin = false;
	Animation splashAnimation;
	Button loginButton, signUpButton;
	ProgressDialog loginDialog = null;
	AppPreferences prefs;
	private Timer timer = null;
	RelativeLayout splashLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		System.out.println("onCreate()");
		MyApplication.setInForeground(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_layout);
		// 处理从后台退出过来的情况
		Intent intent = getIntent();
		handleExitIntent(intent);
		initViews();
		initState();
		showChannelLogo();
		startSplashTimer();
	}

	private void handleExitIntent(Intent intent) {
		boolean exit = intent.getBooleanExtra("EXIT", false);
		if (exit) {
			// The exit is honored only if TS is within 1000 ms of now. A missing TS defaults to 0,
			// which is far in the past, so the screen stays open.
			long ts = intent.getLongExtra("TS", 0);
			if ((System.currentTimeMillis() - ts) < 1000) {
				System.out.println("EXIT");
				finish();
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Applies the same exit check when an existing instance receives a new intent.
		handleExitIntent(intent);
	}

	private void showChannelLogo() {
		AppPreferences prefs = AppPreferences.getInstance(MyApplication.getInstance());
		String pubChannel;
		// Runs only on first run. For channel "qq" it shows the tag image at 184 by 24 dp,
		// converted to pixels.
		if (prefs.isFirstRun()) {
			Log.d("StartActivity", "is_first");
			pubChannel = prefs.getPubChannel();
			Log.d("StartActivity", "channel : " + pubChannel);
			if (pubChannel.equals("qq")) {
				ImageView imgTag = (ImageView) findViewById(R.id.start_desc);
				imgTag.setVisibility(View.VISIBLE);
				imgTag.setImageResource(R.drawable.bg_logo_qq);

				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgTag
						.getLayoutParams();
				params.width = (int) AppUtils.dpToPx(184);
				params.height = (int) AppUtils.dpToPx(24);
			}
		}
	}

	private void startSplashTimer() {
		// do not show logo view
		if (MyApplication.getInstance().isVisible()) {
			splashLayout.setVisibility(View.GONE);
		} else {
			timer = new Timer();
			SplashHideTimerTask task = new SplashHideTimerTask(this);
			// SplashHideTimerTask runs on the Timer's own thread 2000 ms later, unless onPause
			// cancels it first.
			timer.schedule(task, 2000);
		}
	}

	@Override
	protected void onPause() {
		// Cancelling the timer stops the hide task from running after pause. Marking the app
		// visible makes the next startSplashTimer skip the splash.
		if (timer != null)
			timer.cancel();
		splashLayout.setVisibility(View.GONE);
		MyApplication.getInstance().setVisible(true);
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// prefs comes from initState in onCreate, which always runs before onResume.
		if (prefs.isLoggedIn()) {
			if (!prefs.isLoginExpired()) { // 未到期
				DbConfig.setDbPrefix(prefs.getFullPhoneNumber() + "_");
				autoLogin = true;
				// Every call in this class passes false, so no login dialog is shown from here.
				loginAndNavigate(false);
				// Navigation does not wait for the login result; onLoginResult later finishes the
				// setup in the background.
				startActivity(new Intent(this, FpMainActivity.class));
			} else { // 已到期，重新登录
				// if have network
				if (AppUtils.isNetworkAvailable(this)) {
					loginAndNavigate(false);
				} else { // no network
					showButtons();
				}
			}
		} else {
			showButtons();
		}
	}

	@Override
	public void onDestroy() {
		if (loginDialog != null) {
			loginDialog.dismiss();
			loginDialog = null;
		}
		// Stops the ContactService that onLoginResult starts.
		stopContactService();
		super.onDestroy();
	}

	// 登录
	private void loginAndNavigate(boolean login) {
		System.out.println("loginAndStepToNext()");
		if (loginDialog != null) {
			loginDialog.dismiss();
			loginDialog = null;
		}
		if (login) {
			loginDialog = AppUtils.createProgressDialog(this,
					"正在登录，请稍候...");
			loginDialog.show();
		}

		String[] params = new String[2];
		params[0] = prefs.getFullPhoneNumber();
		// The stored password is read from the user-info map and cast to String.
		params[1] = (String) prefs.getUserInfo().get(
				"password");
		LoginTask loginTask = new LoginTask(this);
		loginTask.execute(params);
	}

	private void initViews() {
		splashAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.start_layout_alpha);
		signUpButton = (Button) findViewById(R.id.signup_button);
		loginButton = (Button) findViewById(R.id.login_button);
		splashLayout = (RelativeLayout) findViewById(R.id.splash);

		signUpButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		// hidden until the login state is known
		signUpButton.setVisibility(View.GONE);
		loginButton.setVisibility(View.GONE);
	}

	// 初始化状态
	private void initState() {
		prefs = new AppPreferences(this);
		autoLogin = false;
	}

	// 显示按钮
	private void showButtons() {
		signUpButton.setVisibility(View.VISIBLE);
		loginButton.setVisibility(View.VISIBLE);
	}

	// 按钮的点击事件
	@Override
	public void onClick(View v) {
		// Matches on view id, so any view with one of these ids opens the same screen.
		final int id = v.getId();
		if (id == R.id.signup_button) {
			startActivity(new Intent(this, SignUpNew1.class));
		}
		if (id == R.id.login_button) {
			startActivity(new Intent(this, LoginActivity.class));
		}
	}

	@Override
	public void onLoginResult(int result, LoginResponse r, String msg) {
		// The auto-login path never created a dialog, so only a manual login dismisses one.
		if (!autoLogin) {
			if (loginDialog != null) {
				loginDialog.dismiss();
				loginDialog = null;
			}
		}
		// Any result other than 35350 reveals the buttons, including after auto-login has already
		// opened FpMainActivity.
		if (result != 35350) { // 登录失败
			showButtons();
		} else {
			// login successful, save userInfo and go to next page
			prefs.saveUserCookie(r.getucookie());
			prefs.saveUserId(r.getuid());
			// change dbPrefix
			DbConfig.setDbPrefix(prefs.getFullPhoneNumber()
					+ "_");
			ChatService.startPollingService();
			startService(new Intent(getApplicationContext(), ContactService.class));
			// On auto-login FpMainActivity was already started in onResume, so starting it again
			// here is skipped.
			if (!autoLogin) {
				startActivity(new Intent(StartActivity.this, FpMainActivity.class));
			}
		}
	}

	private void stopContactService() {
		Intent i = new Intent(getApplicationContext(), ContactService.class);
		stopService(i);
	}
	
}

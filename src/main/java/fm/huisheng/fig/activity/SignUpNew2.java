/*
 * Runs the second sign-up screen: it sends an SMS verification code for the number passed in, runs
 * a resend countdown, and submits the typed code through SMSSDK. onResume compares the phone with
 * the static lastPhone, which onBackPressed records, and sends a new code only when the two
 * differ; otherwise it resumes the countdown from the static countdownSeconds or enables the
 * resend link. sendCode and submitCode each register their own SMSSDK handler, and onDestroy
 * removes all of them and resets the timer. goToProfile forwards the country and phone to
 * SignUpNew3 and finishes this screen.
 */
package fm.huisheng.fig.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.smssdk.SMSSDK;

import com.umeng.analytics.MobclickAgent;

import fm.huisheng.fig.R;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.util.ResettableCountDown;
import fm.huisheng.fig.view.CircleTextView;
import fm.huisheng.fig.view.TopBar;

public class SignUpNew2 extends BaseActivity implements View.OnClickListener {
	TextView resendText;
	EditText codeInput;
	TopBar topBar;
	ImageView backButton;
	CircleTextView countdownView;

	final int codeLength = 4;
	String countryCode, phone, code;
	/**
	 * Static, so the value outlives this instance and is compared when the screen is opened again.
	 */
	public static String lastPhone = "";

	private final int noResult = -1;
	private final String resendCountdownLabel = "秒后点此重发";
	private final String resendLabel = "点此重发";
	/**
	 * Static and public, so its value carries across instances. onResume restarts the countdown
	 * from it unless it equals 20.
	 */
	public static int countdownSeconds;

	ResettableCountDown countdownTimer;

	boolean sending = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signup2);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		Intent intent = getIntent();
		// The int extra from SignUpNew1 is turned back into a string because the SMSSDK calls here
		// take the country code as a string.
		countryCode = String.valueOf(intent.getIntExtra("country", 86));
		phone = intent.getStringExtra("phone");
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

		// A different phone triggers a fresh code and a 20-second countdown.
		if (!StringUtils2.isEmptyOrSame(lastPhone, phone)
				&& !sending) {
			sendCode();
			startCountdown(20);
		} else {
			if (StringUtils2.isEmptyOrSame(lastPhone, phone)
					&& !sending) {
				// Any remaining value other than 20 restarts the timer from that value, while
				// exactly 20 makes resend clickable and red at once.
				if (countdownSeconds != 20)
					startCountdown(countdownSeconds);
				else {
					resendText.setText(resendLabel);
					resendText.setClickable(true);
					resendText.setOnClickListener(this);
					resendText.setTextColor(getResources().getColor(
							R.color.red1));
				}
			}
		}

		// Focus and the soft keyboard are requested on every resume, not only on the first one.
		codeInput.requestFocus();
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(codeInput, 0);

		MobclickAgent.onEvent(this, "kFilterEnterMobile");

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		SMSSDK.unregisterAllEventHandler();
		// Resetting the timer stops its ticks from touching views after the activity is gone.
		if (countdownTimer != null) {
			countdownTimer.reset();
			countdownTimer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Recording the number means that reopening the screen for the same phone does not send
		// another code automatically.
		lastPhone = phone;
		super.onBackPressed();
	}

	private void initViews() {
		topBar = (TopBar) findViewById(R.id.titleBar);
		backButton = (ImageView) findViewById(R.id.back_button);
		resendText = (TextView) findViewById(R.id.resend_button);
		codeInput = (EditText) findViewById(R.id.ed_code);

		backButton.setOnClickListener(this);
		codeInput.addTextChangedListener(new CodeTextWatcher(this));
		countdownView = (CircleTextView) findViewById(R.id.countDown);

	}

	private void sendCode() {
		SignUpCodeEventHandler handler = new SignUpCodeEventHandler(this);
		SMSSDK.registerEventHandler(handler);
		SMSSDK.getVerificationCode(countryCode, phone);
	}

	final void submitCode() {
		Handler uiHandler = new Handler();
		SmsVerifyEventHandler handler = new SmsVerifyEventHandler(this,
				uiHandler);
		SMSSDK.registerEventHandler(handler);
		SMSSDK.submitVerificationCode(countryCode, phone, code);
	}

	private void startCountdown(int seconds) {
		// Resets any running timer first, so only one countdown drives resendText.
		if (countdownTimer != null) {
			countdownTimer.reset();
			countdownTimer = null;
		}
		resendText.setTextColor(getResources().getColor(R.color.gray_dark1));
		// The duration is seconds times 1000 ms with ticks every 1000 ms, so 20 gives 20000 ms and
		// twenty ticks.
		countdownTimer = new ResendCountdownTimer(this, seconds * 1000, 1000)
				.start();
	}

	final void goToProfile() {
		MobclickAgent.onEvent(this, "kFilterVerifySuccess");
		Intent intent = new Intent(this, SignUpNew3.class);
		// countryCode is a string here, which matches SignUpNew3's getStringExtra.
		intent.putExtra("country", countryCode);
		intent.putExtra("phone", phone);
		startActivity(intent);
		// Finishing means back from the profile screen does not return to code entry.
		finish();

	}

	@Override
	public void onClick(View v) {
		if (v == resendText) {
			sendCode();
			startCountdown(20);
			// The link is made unclickable right away, so repeated taps cannot send several codes
			// during the countdown.
			resendText.setClickable(false);
			resendText
					.setTextColor(getResources().getColor(R.color.gray_dark1));
		} else if (v == backButton) {
			onBackPressed();

		}
	}
}

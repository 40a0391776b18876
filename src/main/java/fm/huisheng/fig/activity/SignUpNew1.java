/*
 * Runs the first sign-up screen: it collects a dial code and a phone number, checks the number
 * with the server, and hands off to SignUpNew2. Tapping the country label registers a
 * SignUpSmsHandler with SMSSDK and asks for the supported countries. startChooseCountry, which is
 * package-visible, opens ChooseCountryActivity only while choosingCountry is set, and
 * onActivityResult copies the chosen code into both countryCode and dialCode before applyCountry
 * resets the phone entry. Tapping next validates the number, builds the availability query from
 * getFullPhone, and starts a BackgroundLoadThread with a main-thread Handler and a runnable that
 * holds this activity.
 */
package fm.huisheng.fig.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.SMSSDK;

import com.umeng.analytics.MobclickAgent;

import fm.huisheng.fig.DeviceIdManager;
import fm.huisheng.fig.IntentKeys;
import fm.huisheng.fig.R;
import fm.huisheng.fig.common.util.ObjectUtils;
import fm.huisheng.fig.common.util.PhoneValidator;
import fm.huisheng.fig.country.CountryCodes;
import fm.huisheng.fig.util.AppUtils;
import fm.huisheng.fig.view.TopBar;

import java.util.ArrayList;
import java.util.HashMap;

public class SignUpNew1 extends BaseActivity implements View.OnClickListener {

	TextView countryText;
	EditText phoneInput;
	Button nextButton;

	TopBar topBar;

	ArrayList<HashMap<String, Object>> countries;
	/**
	 * requestVerifyCode, getFullPhone and goToSignUpNew2 all read phoneNumber, and applyCountry
	 * sets it back to null whenever a new country is applied.
	 */
	String countryName, phoneNumber, verifyResponse = "";
	ProgressDialog loadingDialog;

	public final int phoneLength = 11;
	/**
	 * Set by chooseCountry and cleared by startChooseCountry, so one country request opens at most
	 * one chooser.
	 */
	boolean choosingCountry = false;

	/**
	 * The default of 86 pairs with a null countryCode, which getFullPhone treats like "86", so no
	 * prefix is added until a country is picked.
	 */
	int dialCode = 86;
	String countryCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signup1);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onEvent(this, "kFilterEnterSignup");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Removes every SMSSDK handler that chooseCountry registered, so no callback reaches this
		// activity after it is gone.
		SMSSDK.unregisterAllEventHandler();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// Uses the right-slide pair, the reverse of the left-slide pair set in onCreate, and is
		// set before the back handling finishes the screen.
		overridePendingTransition(R.anim.slide_in_right,
				R.anim.slide_out_right);
		super.onBackPressed();
	}

	private void initViews() {
		countryText = (TextView) findViewById(R.id.textView2);
		phoneInput = (EditText) findViewById(R.id.ed_phone);
		nextButton = (Button) findViewById(R.id.next_button);
		topBar = (TopBar) findViewById(R.id.titleBar);

		// child views register click listener
		countryText.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		// phone text input text changed listener
		phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		// These are two separate checks, and a view can match at most one of them.
		if (v == countryText) {
			Log.d("", "You want to choose Country!");
			chooseCountry();
		}

		if (v == nextButton) {
			Log.d("", "Come to verify step!");
			// Passes the integer dialCode, not the countryCode string, together with the national
			// number.
			requestVerifyCode(dialCode, phoneNumber);
		}
	}

	private void chooseCountry() {
		choosingCountry = true;
		// Dismisses any earlier dialog before the field is overwritten, so an old dialog is not
		// left showing with no reference to it.
		dismissProgress(loadingDialog);
		loadingDialog = AppUtils.createProgressDialog(this, "正在获取支持国家...");
		loadingDialog.show();
		// Runs from onClick on the main thread, so this Handler is bound to the main looper when
		// it is handed to SignUpSmsHandler.
		Handler uiHandler = new Handler();
		SignUpSmsHandler smsHandler = new SignUpSmsHandler(this, uiHandler);
		// A new handler is registered on every tap, and all of them are removed together in
		// onDestroy.
		SMSSDK.registerEventHandler(smsHandler);
		SMSSDK.getSupportedCountries();
	}

	private void requestVerifyCode(final int countryCode, final String phone) {

		boolean ok = PhoneValidator.isValid(countryCode, phone);

		if (!ok) {
			Toast.makeText(this, "手机号码格式不对", Toast.LENGTH_SHORT).show();
		} else {
			// 检查手机可用
			int version;
			String did, mobile;
			// With countryCode "852" and phoneNumber "12345678", mobile becomes "85212345678";
			// with a null or "86" code it is the bare number.
			mobile = getFullPhone();

			String param;
			try {
				version = 100;
				did = DeviceIdManager.loadDeviceId();
				param = "?ver=" + version + "&did=" + did + "&mobile="
						+ mobile;
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, "无法获取应用版本号，请重启该应用", Toast.LENGTH_LONG).show();
				return;
			}
			MobclickAgent.onEvent(this, "kFilterSendVerifyCode");
			String url = "https://app.example/api/user/mobileAvailable"
					+ param;
			Handler uiHandler = new Handler();
			VerifyCodeResponseRunnable runnable = new VerifyCodeResponseRunnable(
					this);
			loadingDialog = AppUtils.createProgressDialog(this, "连接服务器，请稍候");
			loadingDialog.show();
			// The thread receives the URL, the UI handler and the runnable, and the runnable holds
			// this activity so it can report the outcome.
			new BackgroundLoadThread(this, url, uiHandler, runnable).start();
		}
	}

	final void startChooseCountry() {
		System.out.println("startChooseCountry()");
		// Opens the chooser only after chooseCountry has set the flag, and clears the flag first
		// so a repeated call does nothing.
		if (choosingCountry) {
			choosingCountry = false;
			Intent intent = new Intent(this, ChooseCountryActivity.class);
			// Request code 501 is the one that onActivityResult checks for.
			startActivityForResult(intent, 501);
		}
	}

	/**
	 * Dismisses the progress dialog, then shows one message for result 35353 and a generic
	 * send-failure toast for any other value.
	 */
	void showVerifyResult(int result) {
		dismissProgress(loadingDialog);
		switch (result) {
		case 35353:
			Toast.makeText(this, "该号码已注册", Toast.LENGTH_LONG).show();
			break;
		default:
			Toast.makeText(this, "验证码发送失败,请稍后重试",
					Toast.LENGTH_LONG).show();
			break;
		}
	}

	private void applyCountry() {
		choosingCountry = true;
		// Both lookups use the string countryCode. If no name is found, only a toast is shown and
		// the label and input stay as they were.
		countryName = CountryCodes.COUNTRY_NAMES.get(countryCode);
		String countryAbbr = CountryCodes.COUNTRY_ISO_CODES.get(countryCode);
		if (ObjectUtils.isEmpty(countryName)) {
			Toast.makeText(this, "抱歉,当前不支持您选择的国家和地区区号",
					Toast.LENGTH_SHORT).show();
		} else {
			countryText.setText(countryAbbr + " +" + countryCode);
			// Clears the number and disables next, so a number typed for the previous country
			// cannot be submitted.
			phoneNumber = null;
			nextButton.setEnabled(false);
			phoneInput.setText("");
		}

	}

	final void goToSignUpNew2() {
		Log.v("phone", getFullPhone());
		Intent intent = new Intent(this, SignUpNew2.class);
		// Sent as an int extra, which SignUpNew2 reads with getIntExtra, defaulting to 86. The
		// phone extra is the national number without the prefix.
		intent.putExtra("country", dialCode);
		intent.putExtra("phone", phoneNumber);
		startActivity(intent);
	}

	public String getFullPhone() {
		String fullPhone = null;
		if (countryCode != null && !countryCode.equals("86"))
			fullPhone = countryCode + phoneNumber;
		else
			fullPhone = phoneNumber;
		return fullPhone;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("onActivityResult()");
		if (requestCode == 501) {
			System.out.println("choose country");
			if (resultCode == RESULT_OK) {
				System.out.println("result ok");
				// data is read without a null check once the result is RESULT_OK.
				Bundle bundle = data.getExtras();
				countryCode = (String) bundle.get(IntentKeys.COUNTRY_CODE);
				// Integer.valueOf throws NumberFormatException if the returned code is not
				// numeric.
				dialCode = Integer.valueOf(countryCode);

				applyCountry();
			}
		}
	}
}

/*
 * Resets a password using a phone number and an SMS code, then logs the user in. The send button
 * checks the number's format and asks MobileAvailableTask about it; on a not-available reply,
 * SMSSDK sends a code and a 20-second resend countdown starts. The submit button checks the input
 * and has SMSSDK verify the code. ForgotPasswordTask, started from submitReset, reports to
 * onForgotPwdResult, which on code 35350 saves the login and opens FpMainActivity. Tapping the
 * country text fetches SMSSDK's supported countries and opens ChooseCountryActivity, whose reply
 * sets countryCode and callingCode.
 */
package fm.huisheng.fig.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.SMSSDK;

import com.umeng.analytics.MobclickAgent;

import fm.huisheng.fig.IntentKeys;
import fm.huisheng.fig.R;
import fm.huisheng.fig.chat.ChatService;
import fm.huisheng.fig.service.ContactService;
import fm.huisheng.fig.common.util.ObjectUtils;
import fm.huisheng.fig.common.util.PhoneValidator;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.country.CountryCodes;
import fm.huisheng.fig.pojo.LoginResponse;
import fm.huisheng.fig.pojo.response.ForgotPwdResponse;
import fm.huisheng.fig.session.SessionData;
import fm.huisheng.fig.task2.ForgotPasswordTask;
import fm.huisheng.fig.task2.ForgotPwdCallback;
import fm.huisheng.fig.task2.MobileAvailableCallback;
import fm.huisheng.fig.task2.MobileAvailableTask;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.AppUtils;
import fm.huisheng.fig.util.ResettableCountDown;
import fm.huisheng.fig.view.TopBar;

import java.util.ArrayList;
import java.util.HashMap;

public class ForgotCodeActivity extends Activity implements View.OnClickListener, 
															 ForgotPwdCallback, MobileAvailableCallback{
	TopBar topBar;
	EditText phoneEdit, passwordEdit, codeEdit;
	Button sendCodeButton, submitButton;
	TextView countryText;
	
	/**
	 * phone, password and verificationCode are package-visible, so the watcher classes given this
	 * activity can set them; the button updates and checks below read them.
	 */
	String countryName, countryCode, phone, password, verificationCode;
	ResettableCountDown countdownTimer;
	ProgressDialog progressDialog;
	ArrayList<HashMap<String, Object>> countryList;
	boolean codeVerified = false;
	/**
	 * This is the numeric twin of countryCode, used by PhoneValidator. Both start at 86, and
	 * onActivityResult keeps them matched.
	 */
	int callingCode = 86;
	boolean waitingForCountry = false;
	
	private final int minPasswordLength = 4;
	private final int resultOkCode = Activity.RESULT_OK;
	private final int countdownSeconds = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_code);
		overridePendingTransition(R.anim.open_next_in, R.anim.open_next_out);
		initViews();
		initDefaults();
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
	
	/**
	 * Every SMSSDK handler is unregistered, the countdown is reset and any dialog is closed before
	 * super.onDestroy, so no handler or timer of this screen keeps running.
	 */
	@Override
	public void onDestroy() {
		SMSSDK.unregisterAllEventHandler();
		if (countdownTimer != null) {
			countdownTimer.reset();
			countdownTimer = null;
		}
		dismissProgress();
		super.onDestroy();
	}
	
	
	private void initViews() {
		topBar = (TopBar) findViewById(R.id.top_bar);
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		codeEdit = (EditText) findViewById(R.id.code_edit);
		passwordEdit = (EditText) findViewById(R.id.password_edit);
		sendCodeButton = (Button) findViewById(R.id.send_button);
		submitButton = (Button) findViewById(R.id.forgot_submit_button);
		countryText = (TextView) findViewById(R.id.zone_select_text_view);
		
		phoneEdit.addTextChangedListener(new PhoneWatcher(this));
		codeEdit.addTextChangedListener(new CodeWatcher(this));
		passwordEdit.addTextChangedListener(new PasswordWatcher(this));
		
		// The send button starts disabled; updateSendButton enables it once phone is non-empty.
		sendCodeButton.setEnabled(false);
		
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		countryText.setOnClickListener(this);
	}
	
	private void initDefaults() {
		countryCode = "86";
		
	}
	
	private void sendVerificationCode() {
		Handler handler = new Handler();
		SmsCodeEventHandler eventHandler = new SmsCodeEventHandler(this, handler);
		// Removing all handlers first leaves this one as the only receiver of the code-request
		// events.
		SMSSDK.unregisterAllEventHandler();
		SMSSDK.registerEventHandler(eventHandler);
		SMSSDK.getVerificationCode(countryCode, phone);
		// The countdown starts as soon as the request is made, not when SMSSDK reports back.
		startCountdown(countdownSeconds);
	}
	
	private void submitVerificationCode() {
		// With no network, only a toast shows and nothing is sent.
		if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
			Toast.makeText(this, "网络出故障啦, 稍后再试", Toast.LENGTH_LONG).show();
			return;
		}
		else {
			Handler handler;
			handler = new Handler();
			// The dialog opened here stays up until dismissProgress runs, which onForgotPwdResult
			// and onDestroy both call.
			progressDialog = AppUtils.createProgressDialog(this, "");
			progressDialog.show();
			ForgotCodeEventHandler eventHandler = new ForgotCodeEventHandler(this, handler);
			SMSSDK.unregisterAllEventHandler();
			SMSSDK.registerEventHandler(eventHandler);
			SMSSDK.submitVerificationCode(countryCode, phone, verificationCode);
		}
   	}
	
	private void startCountdown(int timeSeconds) {
		if (countdownTimer != null) {
			countdownTimer.reset();
			countdownTimer = null;
		}
		
		// Any running timer is reset first so only one counts. Example: 20 seconds gives 20000 ms
		// with a tick every 1000 ms, and the send button stays disabled meanwhile.
		int duration = timeSeconds * 1000;
		sendCodeButton.setEnabled(false);
		countdownTimer = new ResendCodeTimer(this, duration, 1000).start();
	}

	 final void updateSubmitButton() {
        // Submit needs a phone, a password and a code of exactly 4 characters; a 3- or 5-character
        // code keeps it disabled.
        if((!StringUtils2.isEmpty(this.phone))
        	&& (!StringUtils2.isEmpty(this.password))
            && (!StringUtils2.isEmpty(this.verificationCode))
            && (this.verificationCode.length() == 4)) {
        	this.submitButton.setEnabled(true);
        } else {
        	this.submitButton.setEnabled(false);
        }
	 }

	 final void updateSendButton() {
        // An empty phone disables both buttons, since neither a code request nor a reset can go
        // ahead without it.
        if(!StringUtils2.isEmpty(this.phone)) {
        	this.sendCodeButton.setEnabled(true);
        } else {
        	this.sendCodeButton.setEnabled(false);
        	this.submitButton.setEnabled(false);
        }
	 }
	 
	 /**
	  * Checks, in order: phone format for the selected calling code, as requestResetCode does,
	  * codeVerified (a code was sent for this number), then a password of at least 4 characters.
	  */
	 private boolean validateInput() {
	        if (!PhoneValidator.isValidPhone(this.callingCode, this.phone)) {
	            Toast.makeText(this, getResources().getString(R.string.register_error_phone), Toast.LENGTH_SHORT).show();
	            return false;
	        }
	        if (!this.codeVerified) {
	            Toast.makeText(this, "验证码错误,请重试", Toast.LENGTH_SHORT).show();
	            return false;
	        }
	        // password must be non-null here. A 3-character password fails and a 4-character one
	        // passes.
	        if (this.password.length() < this.minPasswordLength) {
	            Toast.makeText(this, getResources().getString(R.string.register_error_password), Toast.LENGTH_SHORT).show();
	            return false;
	        }
	        return true;
	    }
	
	final void submitReset() {
		// ForgotPasswordTask receives phone first (in LoginActivity's form: the calling code before
		// it outside 86), then password.
		String[] params = new String[] { "86".equals(countryCode) ? phone : countryCode + phone, password };
		new ForgotPasswordTask(this).execute(params);
	}
	
	final void dismissProgress() {
        // This does nothing when no dialog is open. It nulls the field so a later call does not
        // dismiss the same dialog again.
        if (this.progressDialog != null) {
        	progressDialog.dismiss();
        	progressDialog = null;
        }
	}

	@Override
	public void onClick(View view) {
		if (view == sendCodeButton) {
			requestResetCode();
		}
		else if (view == submitButton) {
			if (validateInput()) {
				submitVerificationCode();
			}
		}
		else if (view == countryText) {
			fetchSupportedCountries();
		}
	}
	
	private void fetchSupportedCountries() {
		// waitingForCountry lets startChooseCountry open the chooser once per request. Any open
		// dialog is dismissed first so only one shows.
		waitingForCountry = true;
		dismissProgress();
		progressDialog = AppUtils.createProgressDialog(this, "正在获取支持国家..." );
		progressDialog.show();
		SMSSDK.registerEventHandler(new CountryListEventHandler( this, new Handler()));
		SMSSDK.getSupportedCountries();
	}
	
	final void startChooseCountry()
    {
        System.out.println("startChooseCountry()");
        // Clearing the flag makes any later call do nothing until another fetch sets it again, so
        // repeated country-list events open one chooser.
        if (waitingForCountry) {
            waitingForCountry = false;
            startActivityForResult(new Intent(this, ChooseCountryActivity.class), 501);
        }
    }
	
	private void requestResetCode() {
        if (!PhoneValidator.isValidPhone(this.callingCode, this.phone)) {
            Toast.makeText(this, getResources().getString(R.string.register_error_phone), Toast.LENGTH_SHORT).show();
            return;
        }
		dismissProgress();
		progressDialog = AppUtils.createProgressDialog(this, getResources().getString(R.string.forgot_progress_mobile_check));
		progressDialog.show();
		// Numbers outside +86 are sent with the calling code prepended; for example, code 852 and
		// phone 12345678 become 85212345678. For 86 the bare phone is sent.
		new MobileAvailableTask(this).execute(new String[] { "86".equals(countryCode) ? phone : countryCode + phone });
	}
	
	private void applyCountry() {
		waitingForCountry = true;
		// The name lookup decides support: a missing name gives a toast and leaves the label as it
		// was. Otherwise the label shows the ISO code, a space and the code after a plus sign,
		// such as +86.
		countryName = CountryCodes.COUNTRY_NAMES.get(countryCode);
		if (ObjectUtils.isEmpty(countryName)) {
			Toast.makeText(this,
					"抱歉,当前不支持您选择的国家和地区区号", Toast.LENGTH_SHORT).show();
		} else {

			String iso = CountryCodes.COUNTRY_ISO_CODES.get(countryCode);
			countryText.setText(iso + " +" + countryCode);

		}
	}
	
	private void loginAfterReset(ForgotPwdResponse response) {
		
		// The reset reply carries a LoginResponse. Its uid, name, cookie and avatar are stored
		// together with phone, countryCode and the new password, and the last saveLogin argument
		// is false.
		LoginResponse loginResponse = response.getLoginResponse();
		
		AppPreferences appPreferences = new AppPreferences(this);
		appPreferences.saveLogin(loginResponse.getuid(), phone, countryCode, loginResponse.getname(), password, loginResponse.getucookie(), loginResponse.getavatar(), false);
		
		
		// The session is set before the polling and contact services start and before the main
		// screen opens.
		SessionData.INS.setLoginResponse(loginResponse);
		ChatService.startPollingService();
		startService(new Intent(getApplicationContext(), ContactService.class));
		startActivity(new Intent(this, FpMainActivity.class));
	}

	@Override
	public void onForgotPwdResult(int resposeCode, ForgotPwdResponse response) {
		dismissProgress();
		// Only 35350 is handled; any other code just closes the dialog.
		switch(resposeCode) {
		case 35350 : {
			loginAfterReset(response); 
			break;
		}
		}
	}
	
	@Override
	public void onMobileAvailableResult(int resposeCode, boolean isAvailable) {
		// Only code 35350 reads isAvailable. A number reported as not available gets the code
		// sent, with the dialog left open. An available one gets the
		// forgot_toast_account_not_existed message, and any other code shows a generic error.
		if (resposeCode == 35350)
			if (!isAvailable) {
				sendVerificationCode();
			} else {
				dismissProgress();
				
				Toast.makeText(this, getResources().getString(R.string.forgot_toast_account_not_existed), Toast.LENGTH_LONG).show();
			}

		else {
			dismissProgress();
			Toast.makeText(this, "出现未知错误,请重试", Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
    protected void onActivityResult(int request, int result, Intent intent)
    {
        System.out.println("onActivityResult()");

        // 501 is the chooser request. Integer.valueOf throws if the returned code is not a plain
        // number.
        if ((request == 501) && (result == RESULT_OK)) {
            // The code arrives as a string extra. callingCode is parsed from it so PhoneValidator
            // and the request string use the same country.
            this.countryCode = ((String)intent.getExtras().get(IntentKeys.COUNTRY_CODE));
            this.callingCode = Integer.valueOf(this.countryCode);
            applyCountry();
        }
    }

	
}

/*
 * Signs a user in with phone number and password, plus an optional country dialing code. Tapping
 * the country label fetches supported countries through SMSSDK behind a progress dialog. The code
 * the user picks comes back under request 501 and updates the label. The login button stays
 * disabled until phone and password are both non-empty. Submitting runs LoginTask, whose
 * onLoginResult either persists the session and opens the main screen or shows a toast. One
 * progressDialog field serves both flows, so each flow dismisses any earlier dialog before showing
 * its own.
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
import fm.huisheng.fig.common.util.ObjectUtils;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.country.CountryCodes;
import fm.huisheng.fig.pojo.LoginResponse;
import fm.huisheng.fig.service.ContactService;
import fm.huisheng.fig.session.SessionData;
import fm.huisheng.fig.task2.LoginCallback;
import fm.huisheng.fig.task2.LoginTask;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.AppUtils;
import fm.huisheng.fig.view.TopBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 登录主界面
 */
public class LoginActivity extends Activity implements
    View.OnClickListener, LoginCallback {

  TopBar topBar;
  TextView countryCodeText;
  TextView forgotCodeText;
  EditText phoneEdit;
  EditText passwordEdit;
  Button loginButton;

  /**
   * updateLoginButton and submitLogin read these fields, not the EditTexts.
   */
  String phone;
  String password;

  String countryName;
  String countryCode;
  ProgressDialog progressDialog;

  LoginResponse loginResponse;

  ArrayList<HashMap<String, Object>> countryList;
  /**
   * Guards startChooseCountry so that one country fetch opens at most one chooser. loadCountries
   * sets it, and it is cleared just before the chooser launches.
   */
  boolean waitingForCountry = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    initViews();
  }

  @Override
  public void onResume() {

    // Re-evaluates the button on every resume, so it matches whatever phone and password hold at
    // that moment.
    updateLoginButton();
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
    dismissProgress();
    // Removes the SmsEventHandler registered in loadCountries so SMSSDK stops calling into this
    // activity. Dismissing the dialog first keeps its window from outliving the activity.
    SMSSDK.unregisterAllEventHandler();
    super.onDestroy();
  }

  private void initViews() {
    topBar = (TopBar) findViewById(R.id.topbar);
    countryCodeText = (TextView) findViewById(R.id.txt_contry_code);
    forgotCodeText = (TextView) findViewById(R.id.txt_forgot_password);
    phoneEdit = (EditText) findViewById(R.id.login_phone_edit);
    passwordEdit = (EditText) findViewById(R.id.password_edit);
    loginButton = (Button) findViewById(R.id.btn_login);

    countryCodeText.setOnClickListener(this);
    loginButton.setOnClickListener(this);
    forgotCodeText.setOnClickListener(this);
    phoneEdit.addTextChangedListener(new LoginPhoneWatcher(this));
    passwordEdit.addTextChangedListener(new LoginPasswordWatcher(this));
  }

  final void dismissProgress() {
    if (progressDialog != null) {
      progressDialog.dismiss();
      progressDialog = null;
    }
  }

  private void loadCountries() {
    waitingForCountry = true;
    dismissProgress();
    progressDialog = AppUtils.createProgressDialog(this,
        "正在获取支持国家...");

    progressDialog.show();
    // Created on the UI thread, so SmsEventHandler can post work back to that thread through it.
    Handler countryHandler = new Handler();
    SMSSDK.registerEventHandler(new SmsEventHandler(this, countryHandler));
    // The request is asynchronous, so the dialog stays up until something calls dismissProgress.
    SMSSDK.getSupportedCountries();
  }

  final void startChooseCountry() {
    System.out.println("startChooseCountry()");
    if (waitingForCountry) {
      waitingForCountry = false;
      // Clearing the flag before launching means repeated calls for the same fetch open only one
      // ChooseCountryActivity.
      Intent intent = new Intent(this, ChooseCountryActivity.class);
      startActivityForResult(intent, 501);
    }
  }

  final void updateLoginButton() {
    if (!StringUtils2.isEmpty(phone) && !StringUtils2.isEmpty(password)) {
      loginButton.setEnabled(true);
    } else {
      loginButton.setEnabled(false);
    }
  }

  private void applyCountrySelection() {
    waitingForCountry = true;
    // Both maps are keyed by the dialing code. A code with a null or empty name shows a toast and
    // leaves the label as it was.
    countryName = CountryCodes.COUNTRY_NAMES.get(countryCode);
    String countryIndex = CountryCodes.COUNTRY_ISO_CODES.get(countryCode);
    if (ObjectUtils.isEmpty(countryName)) {
      Toast.makeText(this,
          "抱歉,当前不支持您选择的国家和地区区号",
          Toast.LENGTH_SHORT).show();
    } else {
      // The label is the ISO entry, a space, then the plus-prefixed code; for example, countryCode
      // "1" ends in " +1".
      countryCodeText.setText(countryIndex + " +" + countryCode);
    }
  }

  private void submitLogin() {
    if (progressDialog != null) {
      progressDialog.dismiss();
      progressDialog = null;
    }
    boolean networkEnabled = AppUtils
        .isNetworkAvailable(getApplicationContext());
    if (!networkEnabled) {
      final String message = "设备未接入互联网，请检查后重试";
      Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    } else {
      progressDialog = AppUtils.createProgressDialog(this,
          "提交中");
      progressDialog.show();
      // This local shadows the field, so the field keeps the number as typed. Only LoginTask sees
      // the prefixed form, and saveLogin later stores the raw number and the code separately.
      String phone = this.phone;
      // numbers outside China are sent with their country code
      if (countryCode != null && !countryCode.equals("86")) {
        phone = countryCode + this.phone;
      }
      // LoginTask receives phone first, then password.
      String params[] = { phone, password };
      new LoginTask(this).execute(params);
    }
  }

  @Override
  public void onClick(View v) {
    if (v == loginButton) {
      submitLogin();
    } else if (v == forgotCodeText) {
      startActivity(new Intent(this, ForgotCodeActivity.class));
    } else if (v == countryCodeText) {
      loadCountries();
    }
  }

  @Override
  public void onLoginResult(int result, LoginResponse response,
      String message) {
    if (progressDialog != null) {
      progressDialog.dismiss();
      progressDialog = null;
    }
    switch (result) {
    // Only 35350 saves credentials and moves on; every other result code falls through to the
    // toast.
    case 35350:
      loginResponse = response;
      // Stores uid, raw phone, country code, name, password, cookie and avatar before the session
      // object is set and the services start.
      new AppPreferences(this).saveLogin(loginResponse.getuid(),
          phone, countryCode, loginResponse.getname(), password,
          loginResponse.getucookie(), loginResponse.getavatar(),
          false);

      SessionData.INS.setLoginResponse(loginResponse);
      // SessionData is filled before chat polling and ContactService are started.
      ChatService.startPollingService();
      startService(new Intent(getApplicationContext(), ContactService.class));

      Intent intent = new Intent(this, FpMainActivity.class);
      startActivity(intent);
      break;
    default:
      // A blank or missing message is replaced with the fallback text before the toast.
      if (StringUtils2.isBlank(message)) {
        message = "账号或密码不对，再仔细想想";
      }
      Toast.makeText(this, message, Toast.LENGTH_LONG).show();
      break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    System.out.println("onActivityResult()");
    switch (requestCode) {
    // 501 is the request code that startChooseCountry passes when opening the chooser.
    case 501:
      if (resultCode == RESULT_OK) {
        // Assumes data is non-null whenever the result is RESULT_OK.
        Bundle datas = data.getExtras();
        countryCode = (String) datas.get(IntentKeys.COUNTRY_CODE);
        applyCountrySelection();
      }
      break;
    }
  }

}

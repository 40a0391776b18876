/*
 * Runs the final sign-up screen: it collects a nickname, a password and an optional avatar,
 * registers the account, then saves the login and uploads the avatar. An avatar comes from the
 * camera (request 200) or the gallery (300), and both are routed through PhotoEditActivity (201),
 * whose returned path is applied to the view and to preferences. Submitting validates the input,
 * asks for confirmation if there is no avatar, then starts RegisterTask, whose onRegisterResult
 * callback saves the credentials, starts ImageUploadThread when an avatar exists, and reports
 * success. onUploadResult stores the returned avatar value and starts ProfileEditThread, whose
 * onResult ignores every type.
 */
package fm.huisheng.fig.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import fm.huisheng.fig.IntentKeys;
import fm.huisheng.fig.R;
import fm.huisheng.fig.chat.ChatService;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.common.view.CircleImageView;
import fm.huisheng.fig.media.FilePathResolver;
import fm.huisheng.fig.pojo.response.BaseResponse;
import fm.huisheng.fig.task2.EditResultCallback;
import fm.huisheng.fig.task2.ImageUploadThread;
import fm.huisheng.fig.task2.ProfileEditThread;
import fm.huisheng.fig.task2.RegisterCallback;
import fm.huisheng.fig.task2.RegisterTask;
import fm.huisheng.fig.task2.UploadResultListener;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.AppUtils;
import fm.huisheng.fig.view.TopBar;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SignUpNew3 extends Activity implements View.OnClickListener,UploadResultListener, EditResultCallback,RegisterCallback {
	ProgressDialog loadingDialog;

	TopBar topBar;
	CircleImageView avatarView;
	ImageView cameraIcon;
	EditText nameInput, passwordInput;
	Button submitButton;

	/**
	 * updateSubmitButton and validateInput read nickname and password, but no method of this class
	 * assigns them; NameTextWatcher and PasswordTextWatcher receive this activity.
	 */
	String nickname, phone, password, countryCode, avatarPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signup3);
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
		Intent intent = getIntent();
		phone = intent.getStringExtra("phone");
		countryCode = intent.getStringExtra("country");

		initViews();

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Re-evaluates the button on every resume, so it matches the current nickname and
		// password.
		updateSubmitButton();
		MobclickAgent.onEvent(this, "kFilterEnterProfile");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onDestroy() {
		// Dismisses any open dialog before destruction so its window is not leaked.
		dismissLoading();
		super.onDestroy();
	}

	private void initViews() {
		topBar = (TopBar) findViewById(R.id.titleBar);
		avatarView = (CircleImageView) findViewById(R.id.signup_avatar);
		cameraIcon = (ImageView) findViewById(R.id.camera);
		nameInput = (EditText) findViewById(R.id.nickname_input);
		passwordInput = (EditText) findViewById(R.id.password_input);
		submitButton = (Button) findViewById(R.id.submit_button);

		avatarView.setOnClickListener(this);
		cameraIcon.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// An opaque ARGB border color and a border width of 2 on the circular avatar.
		avatarView.setBorderColor(0xFFFCEFFF);
		avatarView.setBorderWidth(2);
		nameInput.addTextChangedListener(new NameTextWatcher(this));
		passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
	}

	@Override
	public void onClick(View v) {
		if (v == avatarView || v == cameraIcon) {
			showAvatarPicker();
		} else if (v == submitButton) {
			// On failure validateInput has already shown its own toast, so nothing more is done
			// here.
			if (validateInput()) { // 验证昵称
				// Without an avatar, the user must choose one of two buttons, and each button's
				// listener receives this activity.
				if (StringUtils2.isEmpty(avatarPath)) {
					new AlertDialog.Builder(this)
							.setMessage(R.string.confirm_without_avatar)
							.setPositiveButton("跳过", new SkipAvatarListener(this))
							.setNegativeButton("上传", new PickAvatarListener(this))
							.show();
				} else {
					register();
				}
			}
		}
	}

	final void showAvatarPicker() {
		String[] items = { "拍照", "相册" };
		new AlertDialog.Builder(this).setTitle("选择照片源")
				.setItems(items, new PhotoPickerDialogListener(this))
				.setCancelable(true).setNegativeButton("取消", null).create()
				.show();
	}

	/**
	 * The camera result needs this to be set. When it is null, the request 200 result is dropped
	 * with only a log line.
	 */
	Uri photoUri = null;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both the camera and gallery paths end here, once PhotoEditActivity returns an edited
		// file path.
		if (requestCode == 201) { // 头像选取的返回结果
			if (resultCode == RESULT_OK) {
				// This local shadows the field, which applyAvatar assigns.
				String avatarPath = data.getStringExtra(IntentKeys.AVATAR_PATH);
				applyAvatar(avatarPath);
			}
		} else if (requestCode == 200) { // 拍照的返回结果
			if (resultCode == RESULT_OK) {
				if (photoUri == null) {
					Log.d("SignUpNew3", "photoUri is null");
					return;
				}
				Intent intent = new Intent(this,
						PhotoEditActivity.class);
				intent.putExtra(IntentKeys.PHOTO_PATH, photoUri.getPath());
				startActivityForResult(intent, 201);
			}
		} else if (requestCode == 300) { // 图库的返回结果
			if (resultCode == RESULT_OK) {
				Uri uri = data.getData();
				String filepath;
				try {
					// A null path and a thrown exception lead to the same error toast.
					filepath = FilePathResolver.getPath(
							this, uri);
					if (filepath != null) {
						Intent intent = new Intent(this,
								PhotoEditActivity.class);
						intent.putExtra(IntentKeys.PHOTO_PATH, filepath);
						startActivityForResult(intent, 201);
					} else
						AppUtils.showToast("获取文件出错");
				} catch (Exception e) {
					AppUtils.showToast("获取文件出错");
				}
			}
		}

	}

	private void uploadAvatar(String filename) {
		Handler uiHandler = new Handler();
		// This activity is passed as the UploadResultListener, so upload results arrive in
		// onUploadResult.
		ImageUploadThread thread = new ImageUploadThread(this,
				29957, filename, uiHandler);
		thread.start();

	}
	
	private void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/**
	 * The button is enabled only when both values are non-empty: nickname "a" with a null password
	 * stays disabled.
	 */
	final void updateSubmitButton() {
		if (StringUtils2.isEmpty(nickname)
				|| StringUtils2.isEmpty(password))
			submitButton.setEnabled(false);
		else
			submitButton.setEnabled(true);
	}

	private boolean validateInput() {
		boolean res = true;
		// Rejects a blank nickname, one equal to a fixed reserved string, or one with illegal
		// characters, and only then checks the password, so each submit shows at most one toast.
		if (StringUtils2.isBlank(nickname) || StringUtils2.isEmptyOrSame(nickname, "示例团队")
				|| StringUtils2.containsIllegalChars(nickname)) {
			res = false;
			Toast.makeText(this, R.string.invalid_nickname, Toast.LENGTH_LONG)
					.show();
		} else {
			// Fewer than four characters is rejected: "abc" fails and "abcd" passes.
			if (password.length() < 4) {
				res = false;
				Toast.makeText(this, R.string.invalid_password,
						Toast.LENGTH_LONG).show();
			}
		}

		return res;
	}

	final void register() {
		// Replaces any earlier dialog, so only one loading dialog is on screen.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		loadingDialog = AppUtils.createProgressDialog(this, "连接服务器，请稍候");
		loadingDialog.show();
		// 注册
		String[] params = new String[5];
		// The order is full phone, nickname, password, with the last two slots left null.
		params[0] = getFullPhone();
		params[1] = nickname;
		params[2] = password;
		params[3] = null;
		params[4] = null;
		RegisterTask aTask = new RegisterTask(this);
		aTask.execute(params);
	}

	private void applyAvatar(String avatar) {
		Log.d("SignUpNew3", "avatar: " + avatar);
		// Clearing the drawable first makes the ImageView reload even when the URI is the same as
		// before.
		Uri uri = Uri.fromFile(new File(avatar));
		avatarView.setImageDrawable(null);
		avatarView.setImageURI(uri);
		// Stores the local path for now; onUploadResult later overwrites it with the server's
		// feedback value.
		AppPreferences.getInstance(this).saveUserAvatar(avatar);
		avatarView.setVisibility(View.VISIBLE);
		cameraIcon.setVisibility(View.GONE);
		this.avatarPath = avatar;
	}
	
	private void onRegisterSuccess() {
		MobclickAgent.onEvent(this, "kFilterSignupSuccess");
		String text = this.getResources().getString(R.string.register_success);
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
		// start polling service
		ChatService.startPollingService();
		// ImportContactsRunnable runs on the main thread 1500 ms after the success toast.
		new Handler().postDelayed(new ImportContactsRunnable(this), 1500);
	}
	
	@Override
	public void onRegisterResult(int result, int uid, String ucookie) {
		Log.d("SignUpNew3", "registerFinish(" + result + ", " + uid + ", "	+ ucookie + ")");
		// The dialog is only dismissed here, not nulled; dismissLoading in onDestroy clears the
		// field later.
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.dismiss();
		// Only 35350 counts as success, the same value that onUploadResult and StartActivity
		// check.
		if (result == 35350) {
			Log.d("SignUpNew3", "register finish()");
			// The login, including the local avatar path, is saved before the upload starts, so
			// the account is stored even if the upload fails.
			new AppPreferences(this).saveLogin(uid, phone, countryCode,
					nickname, password, ucookie, avatarPath, false);
			// upload avatar
			if (!StringUtils2.isEmpty(avatarPath)) {
				uploadAvatar(avatarPath);
			}
			onRegisterSuccess();
		} else {
			Toast.makeText(this, "网络不给力, 注册失败\n请稍后再试", Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	public void onUploadResult(int resultType, String feedback) {
		switch (resultType) {
		case 35350:
			// An empty feedback value leaves both the stored avatar and the profile unchanged.
			if (!StringUtils2.isEmpty(feedback)) {
				// save photoUrl
				Map<String, String> params = new HashMap<String, String>();
				params.put("avatar", feedback);
				// save
				AppPreferences prefs = AppPreferences.getInstance(getApplicationContext());
				prefs.saveUserAvatar(feedback);
				ProfileEditThread thread = new ProfileEditThread(this, params, new Handler());
				thread.start();
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onResult(int type, BaseResponse response) {
		switch (type) {
		default:
			break;
		}
	}
	
	/**
	 * Same rule as SignUpNew1: code "852" with phone "12345678" gives "85212345678", and a null or
	 * "86" code gives the bare phone.
	 */
	public String getFullPhone() {
		String fullPhone = null;
		if (countryCode != null && !countryCode.equals("86"))
			fullPhone = countryCode + phone;
		else
			fullPhone = phone;
		return fullPhone;
	}
}

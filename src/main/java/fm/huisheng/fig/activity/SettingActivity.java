/*
 * Shows and edits the signed-in user's profile and preferences: name, avatar, push and sound
 * toggles, and notification type, plus web pages, an update check and logout. onCreate copies
 * stored values into fields once through loadUserInfo, and refreshUi repaints the views from those
 * fields on every resume. Changing the avatar is a chain: the source dialog leads to a camera
 * (200) or gallery (300) result, then PhotoEditActivity (201), then ImageUploadThread. Its
 * onUploadResult starts ProfileEditThread, whose onResult finally stores the URL. A single
 * progressDialog spans the upload and the profile edit, so only terminal results dismiss it.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.umeng.analytics.MobclickAgent;

import fm.huisheng.fig.IntentKeys;
import fm.huisheng.fig.R;
import fm.huisheng.fig.common.util.AppUtil;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.common.view.CircleImageView;
import fm.huisheng.fig.data.ImageLoaderHelper;
import fm.huisheng.fig.media.FilePathResolver;
import fm.huisheng.fig.pojo.response.BaseResponse;
import fm.huisheng.fig.task2.EditResultCallback;
import fm.huisheng.fig.task2.ImageUploadThread;
import fm.huisheng.fig.task2.ProfileEditThread;
import fm.huisheng.fig.task2.UploadResultListener;
import fm.huisheng.fig.task2.VersionCheckTask;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.AppUtils;
import fm.huisheng.fig.view.TopBar;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置界面
 */
public class SettingActivity extends Activity implements View.OnClickListener,
    UploadResultListener, EditResultCallback {

  TopBar topBar;
  TextView nameText;
  TextView userIdText;
  TextView phoneText;
  TextView versionText;

  CircleImageView avatarView;

  ToggleButton pushToggle;
  ToggleButton vibrateToggle;
  TextView notificationTypeText;

  RelativeLayout notificationRow;
  RelativeLayout termsRow;
  RelativeLayout feedbackRow;
  RelativeLayout checkUpdateRow;
  RelativeLayout aboutRow;
  RelativeLayout accountRow;
  LinearLayout nameRow;

  Button logoutButton;

  /**
   * Read by loadUserInfo and refreshUi, and written here when a new name or avatar is saved.
   */
  AppPreferences userStore;
  ProgressDialog progressDialog;

  boolean pushEnabled;
  String username;
  String userId;
  String phone;
  String avatarUrl;
  String notificationType;
  String versionName;

  /**
   * Set once a new name comes back from request 202.
   */
  boolean nameChanged = false;

  /**
   * Must be set before the capture for request 200 starts, because onActivityResult takes the
   * photo path from this field rather than from the returned Intent.
   */
  Uri photoUri = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);
    // userStore must exist before initViews and loadUserInfo run, since loadUserInfo reads from
    // it.
    userStore = AppPreferences.getInstance(this);
    initViews();
    // Loaded only here; later edits on this screen update the fields directly instead of reloading
    // them.
    loadUserInfo();
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
    // Repaints from the cached fields each time the screen comes back to the front.
    refreshUi();
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  @Override
  public void onDestroy() {
    dismissProgress();
    super.onDestroy();
  }

  private void initViews() {
    topBar = (TopBar) findViewById(R.id.topbar);
    nameText = (TextView) findViewById(R.id.name_edit);
    userIdText = (TextView) findViewById(R.id.user_id_text);
    phoneText = (TextView) findViewById(R.id.phone_text);
    versionText = (TextView) findViewById(R.id.setting_version_text);

    avatarView = (CircleImageView) findViewById(R.id.avatar_button);
    pushToggle = (ToggleButton) findViewById(R.id.notification_switch);
    notificationTypeText = (TextView) findViewById(R.id.notification_type_text);

    notificationRow = (RelativeLayout) findViewById(R.id.notification_row);
    termsRow = (RelativeLayout) findViewById(R.id.terms_row);
    feedbackRow = (RelativeLayout) findViewById(R.id.feedback_row);
    aboutRow = (RelativeLayout) findViewById(R.id.about_row);
    checkUpdateRow = (RelativeLayout) findViewById(R.id.check_update_row);

    logoutButton = (Button) findViewById(R.id.logout_button);
    accountRow = (RelativeLayout) findViewById(R.id.account_row);
    vibrateToggle = (ToggleButton) findViewById(R.id.vibrate_switch);

    nameRow = (LinearLayout) findViewById(R.id.name_row);

    pushToggle
        .setOnCheckedChangeListener(new PushToggleListener(this));
    vibrateToggle
        .setOnCheckedChangeListener(new VibrateToggleListener(
            this));
    nameRow.setOnClickListener(this);
    avatarView.setOnClickListener(this);
    notificationRow.setOnClickListener(this);
    termsRow.setOnClickListener(this);
    feedbackRow.setOnClickListener(this);
    checkUpdateRow.setOnClickListener(this);
    logoutButton.setOnClickListener(this);
    aboutRow.setOnClickListener(this);

    topBar.setLeftBtnOnClickListener(new BackClickListener(this));
  }

  private void loadUserInfo() {
    username = (String) userStore.getUserInfo().get("username");
    userId = (String) userStore.getUserInfo().get("userid");
    phone = userStore.getFullPhoneNumber();
    avatarUrl = userStore.getUserAvatar();
    pushEnabled = userStore.isAcceptNotification();
    notificationType = userStore.getNotificationType();
    try {
      versionName = AppUtil.getVersionName(this);
      // This local shadows the field, so this.versionText is the view. Example: version name "2.1"
      // fills the resource with " v2.1".
      String versionText = String.format(getResources().getString(
          R.string.version), " v" + versionName);
      this.versionText.setText(versionText);
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  private void refreshUi() {
    // An empty value leaves the view's existing text in place rather than clearing it.
    if (!StringUtils2.isEmpty(username)) {
      nameText.setText(username);
    }

    if (!StringUtils2.isEmpty(phone)) {
      phoneText.setText(phone);
    }

    if (!StringUtils2.isEmpty(userId)) {
      userIdText.setText(userId);
    }

    if (!StringUtils2.isEmpty(avatarUrl)) {
      ImageLoaderHelper.INS.displayImage(avatarUrl,
          avatarView, (String) null);
    }

    if (pushEnabled) {
      // The listeners are attached in initViews, so setChecked here invokes PushToggleListener
      // whenever the state actually changes.
      pushToggle.setChecked(true);
      // The type label is disabled whenever push is off.
      notificationTypeText.setEnabled(true);
    } else {
      pushToggle.setChecked(false);
      notificationTypeText.setEnabled(false);
    }

    if (!StringUtils2.isEmpty(notificationType)) {
      // Only the three known keys change the label; any other stored value leaves it untouched.
      if (StringUtils2.isEqual(notificationType,
          "notification_type_all")) {
        notificationTypeText.setText("声音与振动");
      } else if (StringUtils2.isEqual(notificationType,
          "notification_type_ring")) {
        notificationTypeText.setText("仅声音");
      } else if (StringUtils2.isEqual(notificationType,
          "notification_type_vibrate")) {
        notificationTypeText.setText("仅振动");
      }
    }

    // Read straight from userStore on each refresh rather than from a cached field, and it can
    // invoke VibrateToggleListener like the push toggle does.
    vibrateToggle.setChecked(userStore.isSoundEffect());

  }

  private void showNotificationTypeDialog() {
    String[] items = { "声音与振动", "仅声音", "仅振动" };

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("请选择推送通知类型")
        .setItems(items, new NotificationTypeListener(this, items))
        .setCancelable(true).setNegativeButton("取消", null).create()
        .show();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode,
      Intent data) {
    // 201 returns from PhotoEditActivity with the cropped file path under AVATAR_PATH.
    if (requestCode == 201) {
      if (resultCode == Activity.RESULT_OK) {
        // 保存头像
        String avatarPath = data.getStringExtra(IntentKeys.AVATAR_PATH);
        uploadAvatar(avatarPath);
      }
    } else if (requestCode == 200) {
      if (resultCode == Activity.RESULT_OK) {
        // Null means no capture target was recorded, so the result is only logged.
        if (photoUri == null) {
          Log.d("FigSettingActivity", "photoUri is null");
        } else {
          String path = photoUri.getPath();
          Intent intent = new Intent(this, PhotoEditActivity.class);
          intent.putExtra(IntentKeys.PHOTO_PATH, path);
          // Camera and gallery results both funnel into request 201 for cropping.
          startActivityForResult(intent, 201);
        }
      }
    } else if (requestCode == 202) {
      if (resultCode == Activity.RESULT_OK) {
        // 更改用户名
        username = data.getStringExtra("username");
        userStore.saveUsername(username);
        nameText.setText(username);
        nameChanged = true;
      }
    } else if (requestCode == 300) {
      if (resultCode == Activity.RESULT_OK) {
        Uri uri = data.getData();
        try {
          // Turns the returned content Uri into a file path. A null path and a thrown exception
          // both give the same toast.
          String path = FilePathResolver.getPath(this, uri);
          if (path != null) {

            Intent intent = new Intent(this,
                PhotoEditActivity.class);
            intent.putExtra(IntentKeys.PHOTO_PATH, path);
            SettingActivity.this.startActivityForResult(intent, 201);
          } else {
            AppUtils.showToast("获取文件出错");
          }
        } catch (Exception e) {
          AppUtils.showToast("获取文件出错");
        }
      }
    }
  }

  private void uploadAvatar(String filePath) {
    // Clears any earlier dialog so that only one progress dialog is ever tracked.
    dismissProgress();
    progressDialog = AppUtils.createProgressDialog(this,
        "上传图片,请稍候...");
    progressDialog.show();

    Handler handler = new Handler();
    // The Handler is created on the UI thread, giving the upload thread a route back to it.
    Thread uploadThread = new ImageUploadThread(this, 29957, filePath,
        handler);
    uploadThread.start();
  }

  private void dismissProgress() {
    if (progressDialog != null) {
      progressDialog.dismiss();
      progressDialog = null;
    }
  }

  private void confirmLogout() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("提示")
        .setMessage("退出登录不会删除任何历史数据，下次登录依然可以使用本账号！")
        .setNegativeButton("取消", null)
        .setPositiveButton("确定", new LogoutConfirmListener(this))
        .show();
  }

  @Override
  public void onClick(View v) {

    if (v == avatarView) {
      showPhotoSourceDialog();
    } else if (v == notificationRow) {
      showNotificationTypeDialog();
    } else if (v == termsRow) {
      String url = "http://portal.example/info/official/terms?rc=androidapp";
      String title = getString(R.string.link_terms);
      openWebPage(url, title);
    } else if (v == feedbackRow) {
      openWebPage("http://portal.example/info/official/feedback?rc=androidapp",
          getString(R.string.link_feedback));
    } else if (v == checkUpdateRow) {
      // VersionCheckTask gets a single false argument.
      new VersionCheckTask(this).execute(new Boolean[] { Boolean.valueOf(false) });
    } else if (v == aboutRow) {
      openWebPage("http://portal.example/info/official/about?rc=androidapp",
          getString(R.string.link_about));
    } else if (v == nameRow) {
      Intent intent = new Intent(this, ChangeNameActivity.class);
      // Passes the current label text so the editor starts from the displayed name.
      intent.putExtra("username", nameText.getText().toString());
      startActivityForResult(intent, 202);
    } else if (v == logoutButton) {
      confirmLogout();
    }
  }

  private void openWebPage(String url, String title) {
    Intent intent = new Intent(this, WebPageActivity.class);
    intent.putExtra("url", url);
    intent.putExtra("title", title);
    startActivity(intent);
  }

  private void showPhotoSourceDialog() {
    String[] items = { "拍照", "相册" };
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("选择照片源")
        .setItems(items, new PhotoSourceListener(this))
        .setCancelable(true).setNegativeButton("取消", null).create()
        .show();
  }

  @Override
  public void onUploadResult(int result, String value) {

    switch (result) {
    // On 35350 the dialog stays up through ProfileEditThread, and onResult dismisses it.
    case 35350:
      saveAvatar(value);
      break;
    case 32358:
      dismissProgress();
      onNetworkError();
      break;
    case 35356:
      dismissProgress();
      onServerError();
      break;
    default:
      dismissProgress();
      break;
    }
  }

  private void saveAvatar(String value) {
    // An empty upload value skips the profile edit entirely.
    if (!StringUtils2.isEmpty(value)) {

      Map<String, String> params = new HashMap<String, String>();
      params.put("avatar", value);

      Thread profileThread = new ProfileEditThread(this, params,
          new Handler());
      profileThread.start();
      // The new avatar is shown at once, but it is written to the store only after onResult
      // reports 35350.
      avatarUrl = value;
      ImageLoaderHelper.INS.displayImage(avatarUrl,
          avatarView, (String) null);
    }
  }

  private void saveAvatarToStore() {
    AppPreferences store = AppPreferences.getInstance(this);
    store.saveUserAvatar(avatarUrl);
  }

  private void onNetworkError() {

  }

  private void onServerError() {
  }

  @Override
  public void onResult(int result, BaseResponse profileResponse) {
    // Every profile-edit outcome ends the progress that has been showing since uploadAvatar.
    dismissProgress();
    switch (result) {
    case 35350:
      saveAvatarToStore();
      break;
    case 32358:
      onNetworkError();
      break;
    case 35356:
      onServerError();
      break;
    default:
      break;
    }
  }

}

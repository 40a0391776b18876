/*
 * Background task that posts the uploaded picture path and the current take-picture result to the
 * crazyShare endpoint and reads back a share URL. On completion it shares that URL and the
 * template photo to WeChat Moments through ShareSDK. Everything is reached through the parent
 * chain to the activity, so that activity's takePictureResult and shareDialog must be set before
 * the task runs.
 */
package fm.huisheng.fig.activity;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import fm.huisheng.fig.DeviceIdManager;
import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.task2.BaseAsyncTask;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CrazyShareTask extends BaseAsyncTask {
    CrazyShareTask(WeChatUploadResultListener _parent) {
        super();
        parent = _parent;
    }

    final WeChatUploadResultListener parent;

    /**
     * args[0] must be the uploaded picture path. An empty array throws here.
     */
    protected String fetchShareUrl(String... args) {
        final String picPath = args[0];
        final AppPreferences userPrefs = AppPreferences.getInstance(MyApplication.getInstance());
        // Parameters go as alternating name and value entries: ver, mobile, ucookie, did,
        // photo_id, beat, similarity and url.
        final String response = AppUtils.httpPostPairs("https://app.example//api/user/crazyShare",
                new String[]{"ver", userPrefs.getAppVersionName(),
                        "mobile", userPrefs.getFullPhoneNumber(),
                        "ucookie", userPrefs.getUserCookie(),
                        "did", DeviceIdManager.loadDeviceId(),
                        "photo_id", parent.parent.adapter.activity.takePictureResult.template.getId(),
                        "beat", String.valueOf(parent.parent.adapter.activity.takePictureResult.beat),
                        "similarity", String.valueOf(parent.parent.adapter.activity.takePictureResult.score),
                        "url", picPath
                });
        // Stays null for a null response or a false success flag. A missing success key, data
        // object or url, or malformed JSON, throws JSONException inside the try and also leaves it
        // null.
        String shareUrl = null;
        try {
            if (response != null) {
                final JSONObject json = new JSONObject(response);
                if (json.getBoolean("success")) {
                    JSONObject data = json.getJSONObject("data");
                    if (data != null) {
                        shareUrl = data.getString("url");
                    }
                }
            }
        } catch (JSONException e) {
        }
        return shareUrl;
    }

    @Override
    protected Object doInBackground(Object... args) {
        // The array given to the task must have been created as a String[]. Any other array type
        // throws ClassCastException here.
        return fetchShareUrl((String[])args);
    }

    @Override
    protected void onPostExecute(Object arg) {
        share((String)arg);
    }

    protected void share(String shareUrl) {
        // The progress dialog is closed first, whether or not a URL came back.
        AppUtils.dismissDialog(parent.parent.adapter.activity.shareDialog);
		Log.d(FpShareActivity.TAG, "final shareurl is "+shareUrl);
		if (shareUrl != null) {
            ShareSDK.initSDK(parent.parent.adapter.activity);
            WechatMoments.ShareParams weChatParam = new WechatMoments.ShareParams();
            weChatParam.shareType = 4;
            weChatParam.setImageData(parent.parent.adapter.activity.takePictureResult.template.getBitmapPhoto(parent.parent.adapter.activity));
            weChatParam.setUrl(shareUrl);
            weChatParam.setTitle(parent.parent.adapter.activity.takePictureResult.getShareText());
            weChatParam.setText("我的颜这么牛，约吗？");
            Platform wechaMoments = ShareSDK.getPlatform(WechatMoments.NAME);
            // ShareListener reports success with a toast on the UI thread. Errors and cancels are
            // only logged.
            wechaMoments.setPlatformActionListener(new ShareListener(this));
            wechaMoments.share(weChatParam);
        } else {
            AppUtils.showToast("分享失败");
        }
    }
}

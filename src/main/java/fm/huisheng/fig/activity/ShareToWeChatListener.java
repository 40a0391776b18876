/*
 * Click handler for the share cell. It logs an analytics event, shows a progress dialog stored in
 * the activity's shareDialog, and captures a screenshot. It then uploads an image on an
 * ImageUploadThread, and WeChatUploadResultListener receives the result.
 */
package fm.huisheng.fig.activity;

import android.os.Handler;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import fm.huisheng.fig.task2.ImageUploadThread;
import fm.huisheng.fig.util.AppUtils;

    class ShareToWeChatListener implements View.OnClickListener {
        final FriendListAdapter adapter;
        ShareToWeChatListener(FriendListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(View v) {
            MobclickAgent.onEvent(adapter.activity, "kEventShareToWeChat");
            adapter.activity.shareDialog = AppUtils.createProgressDialog(adapter.activity, "处理中..");
            adapter.activity.shareDialog.show();

            adapter.activity.captureScreenshot();
            // The captured temp file is used when it exists; when tempImageFile is null, the
            // activity's imageUrl is uploaded instead.
            String path = (adapter.activity.tempImageFile != null) ? adapter.activity.tempImageFile.getAbsolutePath() : adapter.activity.imageUrl;
            ImageUploadThread task = new ImageUploadThread(new WeChatUploadResultListener(this),
                    29958, path,  new Handler());
            task.start();
        }
    }

/*
 * Handles the image upload result for the share cell. On result 35350 it hands the uploaded URL to
 * a CrazyShareTask run in parallel. Any other result closes the activity's share progress dialog
 * and shows a failure toast.
 */
package fm.huisheng.fig.activity;

import fm.huisheng.fig.task2.UploadResultListener;
import fm.huisheng.fig.util.AppUtils;

    class WeChatUploadResultListener implements UploadResultListener {
        final ShareToWeChatListener parent;

        WeChatUploadResultListener(ShareToWeChatListener parent) {
            this.parent = parent;
        }

        @Override
        public void onUploadResult(int result, String url) {
            if (35350 == result) {
                CrazyShareTask parallelTask = new CrazyShareTask(this);
                parallelTask.executeParallel(new String[]{url});
            } else {
                AppUtils.dismissDialog(parent.adapter.activity.shareDialog);
                AppUtils.showToast("分享失败");
            }
        }
    }

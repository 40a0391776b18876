/*
 * Shows the share-success toast. ShareListener posts it to the activity's UI thread once ShareSDK
 * reports completion.
 */
package fm.huisheng.fig.activity;

import fm.huisheng.fig.util.AppUtils;

class ShareSuccessRunnable implements Runnable {
    ShareSuccessRunnable(ShareListener _parent) {
        parent = _parent;
    }
    final ShareListener parent;

    @Override
    public void run() {
        AppUtils.showToast("分享成功");
    }
}

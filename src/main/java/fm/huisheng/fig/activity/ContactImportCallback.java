/*
 * Runs on the handler's thread after ContactImportThread has read the contacts. An empty list
 * closes the dialog, shows a toast and logs an import-failure analytics event. A non-empty list
 * logs a success event and hands off to uploadContacts.
 */
package fm.huisheng.fig.activity;

import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import fm.huisheng.fig.common.util.ListUtils;

class ContactImportCallback implements Runnable {
    ContactImportCallback(ContactImportThread _parent) {
        parent = _parent;
    }

    final ContactImportThread parent;

    @Override
    public void run() {
        // parent.parent is the ImportContacterActivity whose list the thread filled in.
        if (ListUtils.isEmpty(parent.parent.contactDataList)) {
            parent.parent.dismissDialog();
            Toast.makeText(parent.parent, "无法获取本地通讯录", Toast.LENGTH_SHORT).show();
            MobclickAgent.onEvent(parent.parent, "kFilterImportFail");
        } else {
            MobclickAgent.onEvent(parent.parent, "kFilterImportSuccess");
            parent.parent.uploadContacts();
        }
    }
}

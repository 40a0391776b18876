/*
 * Writes the activity's friends list to the local database in one batch insert-or-update on a
 * background thread. It then posts ContactSaveCallback to the handler, and that callback dismisses
 * the dialog passed in here.
 */
package fm.huisheng.fig.activity;

import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import fm.huisheng.fig.data.FriendDbHandler;
import fm.huisheng.fig.util.FigDatabase;

class ContactSaveThread extends Thread {
    ContactSaveThread(ImportContacterActivity _parent, Handler _handler, ProgressDialog _dialog) {
        parent = _parent;
        handler = _handler;
        dialog = _dialog;
    }

    final Handler handler;
    final ImportContacterActivity parent;
    final ProgressDialog dialog;

    @Override
    public void run() {
        SQLiteDatabase db = FigDatabase.getInstance(parent.getApplicationContext()).getWritable();
        FriendDbHandler.INS.batchInsertOrUpdate(parent.friends, db);
        // The callback is posted only after the batch write returns, so the uploaded flag is set
        // after the data is stored.
        handler.post(new ContactSaveCallback(this));
    }
}

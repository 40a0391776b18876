/*
 * Writes the given friend list into the share activity's database with
 * FriendDbHandler.batchInsertOrUpdate on a background thread, so the database work stays off the
 * UI thread. There is no result and no completion step.
 */
package fm.huisheng.fig.activity;

import android.os.AsyncTask;
import android.util.Log;

import fm.huisheng.fig.data.FriendDbHandler;

import java.util.List;

class ShareSaveTask extends AsyncTask<Void, Void, Void> {
    final FpShareActivity activity;
    final List list;

    ShareSaveTask(FpShareActivity activity, List mainList) {
        this.activity = activity;
        list = mainList;
    }

    @Override
    protected Void doInBackground(Void... args) {
        Log.d("TAG", "AsyncTask in isempty");
        FriendDbHandler.INS.batchInsertOrUpdate(list, activity.database);
        return null;
    }
}

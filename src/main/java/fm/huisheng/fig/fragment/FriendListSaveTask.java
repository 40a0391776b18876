/*
 * Holds the fragment and the raw friend list, and reads fragment.database only inside
 * doInBackground, so it writes to whatever database the fragment holds when the task runs.
 * onPostExecute is not overridden, so completion is never reported back.
 */
package fm.huisheng.fig.fragment;

import android.os.AsyncTask;
import android.util.Log;

import fm.huisheng.fig.data.FriendDbHandler;

import java.util.List;

/**
 * Writes the given friend list through FriendDbHandler.INS into the fragment's database, on a
 * background thread.
 */
class FriendListSaveTask extends AsyncTask<Void, Void, Void>  {

    final MessageFragment fragment;
    final List friends;

    FriendListSaveTask(MessageFragment fragment, List friends) {
        super();
        this.fragment = fragment;
        this.friends = friends;
    }


    @Override
    protected Void doInBackground(Void... avoid) {

        Log.d("TAG", "AsyncTask in isempty");
        FriendDbHandler.INS.batchInsertOrUpdate(friends,fragment.database);
        return null;
    }

}

/*
 * Merges a server friend list into the local cache off the UI thread. doInBackground writes
 * friendList to the database with batchInsertOrUpdate and then reads the full list back with
 * getMessageList. onPostExecute, on the UI thread, puts that result into fragment.friends and
 * refreshes the adapter.
 */
package fm.huisheng.fig.fragment;

import android.os.AsyncTask;
import android.util.Log;

import fm.huisheng.fig.data.FriendDbHandler;
import fm.huisheng.fig.pojo.FriendPojo;

import java.util.List;

/**
 * Function 简介 : 更新好友信息
 */

class FriendListLoadTask extends AsyncTask<Void, List<FriendPojo>, List<FriendPojo>> {
    final MessageFragment fragment;
    final List friendList;

    FriendListLoadTask(MessageFragment fragment, final List list) {
        this.fragment = fragment;
        friendList = list;
    }

    @Override
    protected List<FriendPojo> doInBackground(Void... params) {
        return loadFriends(params);
    }

    @Override
    protected void onPostExecute(List<FriendPojo> friendPojos) {
        onFriendsLoaded(friendPojos);
    }

    protected List<FriendPojo> loadFriends(Void... params) {
        // The write must finish before the read below, so that the returned list includes the new
        // entries.
        FriendDbHandler.INS.batchInsertOrUpdate(friendList, fragment.database);

        return FriendDbHandler.INS.getMessageList();
    }

    protected void onFriendsLoaded(List<FriendPojo> result) {
        fragment.friends = result;
        Log.d("rainx", "friendList count is " + result.size());

        // The adapter is created in onCreateView, so it can still be null when this runs.
        if (fragment.friendAdapter != null) {
            fragment.friendAdapter.notifyDataSetChanged();
        }
    }
}

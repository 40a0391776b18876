package fm.huisheng.fig.fragment;

import android.os.AsyncTask;
import android.util.Log;

import fm.huisheng.fig.data.FriendDbHandler;

import java.util.List;

/**
 * Writes the given message list through FriendDbHandler.INS into the fragment's database, on a
 * background thread.
 */
class MessageLoadTask extends AsyncTask<Void, Void, Void>  {

    final MessageFragment fragment;
    final List messages;

    MessageLoadTask(MessageFragment fragment, List messages) {
        super();
        this.fragment = fragment;
        this.messages = messages;
    }


    @Override
    protected Void doInBackground(Void... avoid) {

        Log.d("TAG", "AsyncTask in isempty");
        FriendDbHandler.INS.batchInsertOrUpdate(messages,fragment.database);
        return null;
    }

}

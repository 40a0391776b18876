/*
 * Lists the stored friends whose relationship is 1 and lets the user follow or remove each one.
 * loadFriends reads the list from the local database. A local broadcast with the refresh action
 * reloads it, but only while the activity is resumed. Follow and shield requests run on their own
 * threads and report back through onFollowResult and onShieldResult. Those callbacks either update
 * the local tables or pass the error code to LoginConflictDialog. Item clicks and long clicks go
 * to StrangerItemClickListener and StrangerItemLongClickListener.
 */
package fm.huisheng.fig.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import fm.huisheng.fig.R;
import fm.huisheng.fig.common.util.ListUtils;
import fm.huisheng.fig.common.util.ObjectUtils;
import fm.huisheng.fig.data.FriendDbHandler;
import fm.huisheng.fig.data.LoginConflictDialog;
import fm.huisheng.fig.data.MessagePojoHandler;
import fm.huisheng.fig.pojo.ContacterPojo;
import fm.huisheng.fig.pojo.FriendPojo;
import fm.huisheng.fig.pojo.WSImagePojo;
import fm.huisheng.fig.pojo.response.BaseResponse;
import fm.huisheng.fig.pojo.response.FollowFriendResponse;
import fm.huisheng.fig.task2.FollowFriendListener;
import fm.huisheng.fig.task2.FollowFriendThread;
import fm.huisheng.fig.task2.ShieldFriendListener;
import fm.huisheng.fig.task2.ShieldFriendTask;
import fm.huisheng.fig.util.FigDatabase;
import fm.huisheng.fig.view.FigViewer;

import java.util.List;
import java.util.Timer;

/**
 * 陌生人消息列表页面
 */
public class StrangerMessageActivity extends Activity implements ShieldFriendListener, FollowFriendListener{


    public static final String TAG = StrangerMessageActivity.class.getSimpleName();

    Context context;
    SQLiteDatabase database;
    BroadcastReceiver refreshReceiver;
    LocalBroadcastManager broadcastManager;

    /**
     * deleteFriend and addFriend index into this list by position. loadFriends replaces it as a
     * whole, and removeByPhone trims it in place.
     */
    List<FriendPojo> friends;                                                                      // 好友数组
    StrangerListAdapter adapter;                                                                              // Adapter

    ProgressDialog progressDialog = null;
    int selectedPosition = -1;

    private Animation fadeAnimation = null;
    TextView emptyView = null;

    FigViewer viewer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stranger_message_list);

        // initViews must run first, because it opens the database and creates the adapter that
        // loadFriends uses.
        initViews();
        loadFriends();
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume()");
        super.onResume();
        MobclickAgent.onResume(this);

        // 注册刷新消息列表的广播事件
        refreshReceiver = new StrangerMessageReceiver(this);
        // A new receiver is registered on every resume and unregistered in onPause, so refresh
        // broadcasts are only handled between those two calls.
        IntentFilter filter = new IntentFilter();
        filter.addAction("fm.fig.REFRESH_MESSAGE_LIST");
        broadcastManager.registerReceiver(refreshReceiver, filter);
    }

    @Override
    public void onPause() {
        Log.d(TAG, "onPause()");
        super.onPause();
        MobclickAgent.onPause(this);
        if (refreshReceiver != null) {
            broadcastManager.unregisterReceiver(refreshReceiver);
        }
    }


    private void loadFriends() {
        // 读取好友信息
        friends = FriendDbHandler.INS.queryByRelationship(database, 1);
        // The adapter is notified after each reload so that the list view redraws from the new
        // data.
        adapter.notifyDataSetChanged();
    }

    private void initViews() {
        viewer = (FigViewer)findViewById(R.id.viewer);
        context = this;

        fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in_out);
        // setFillAfter keeps the last frame of the fade applied after it ends, until
        // hideSubTitleForCell clears the animation.
        fadeAnimation.setFillAfter(true);

        // This one writable handle serves loadFriends and the follow and delete writes below.
        database = FigDatabase.getInstance(context.getApplicationContext()).getWritable();
        adapter = new StrangerListAdapter(this);
        broadcastManager = LocalBroadcastManager.getInstance(context);

        emptyView = (TextView)findViewById(R.id.txtEmpty);

        // 设置列表Adapter
        ListView list = (ListView)findViewById(R.id.messagesList);
        // The list view shows txtEmpty instead of rows whenever the adapter reports none.
        list.setEmptyView(emptyView);
        list.setAdapter(adapter);

        // 列表点击与长按事件响应
        list.setOnItemClickListener(new StrangerItemClickListener(this));
        list.setOnItemLongClickListener(new StrangerItemLongClickListener(this));
        adapter.notifyDataSetChanged();
    }


    /**
     * Shows text in the cell's collect_btn view and starts the fade on txtForward.
     * HideSubTitleTimerTask is scheduled 1500 ms later. Each call creates a new Timer, and the
     * task is scheduled even when cell is null.
     */
    public void showSubTitleForCell(View cell, String text) {
        if (cell != null) {
            TextView subTitleText = (TextView) cell.findViewById(R.id.collect_btn);
            subTitleText.setText(text);
            subTitleText.setVisibility(View.VISIBLE);
            TextView forwardText = (TextView) cell.findViewById(R.id.txtForward);
            forwardText.startAnimation(fadeAnimation);
        }

        Timer timer = new Timer();
        timer.schedule(new HideSubTitleTimerTask(this, cell), 1500);
    }


    /**
     * Undoes showSubTitleForCell: the subtitle is emptied and set to GONE, and the fade is
     * stopped. A null cell is ignored.
     */
    public void hideSubTitleForCell(View cell) {
        if (cell != null) {
            TextView subTitleText = (TextView) cell.findViewById(R.id.collect_btn);
            subTitleText.setText("");
            subTitleText.setVisibility(View.GONE);
            TextView forwardText = (TextView) cell.findViewById(R.id.txtForward);
            forwardText.clearAnimation();
        }
    }

    public void showViewer(List<WSImagePojo> msgList, FriendPojo friend) {
        viewer.show(msgList, friend);
    }


    /**
     * Called after every follow or delete write. It re-reads the table and redraws the list.
     */
    final void refreshList() {
        loadFriends();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    // 删除指定位置的好友
    void deleteFriend(int position, boolean unFollow) {
        Log.d(TAG, "delete friend in position: " + position);

        // An empty or null list, or a position at or past the list size, leaves everything
        // unchanged.
        if (ListUtils.isEmpty(friends) || friends.size() <= position) {
            return;
        }
        FriendPojo tobeDelete = friends.get(position);
        Log.d(TAG, "before unfollowfriend");
        Log.d(TAG, "remove " + System.currentTimeMillis());
        // Local cleanup happens before the table writes: the user's messages are deleted and the
        // friend is dropped from the in-memory list.
        MessagePojoHandler.INS.deleteMessagesByUser(tobeDelete.getUserId());
        FriendDbHandler.INS.removeByPhone(tobeDelete.getPhone(), friends);

         // When unFollow is true, the phone is blocked locally and a ShieldFriendTask starts; its
         // outcome arrives in onShieldResult. When it is false, only the stored relationship is
         // changed through markRelationshipByPhone.
         if (unFollow) {
            FriendDbHandler.INS.blockByPhone(tobeDelete.getPhone(), database);

            ShieldFriendTask task = new ShieldFriendTask(this, new Handler(), tobeDelete, true);
            task.start();
        } else {
            FriendDbHandler.INS.markRelationshipByPhone(tobeDelete.getPhone(), database);
        }
        // friends is replaced by a fresh query here, so the earlier removeByPhone only shapes the
        // list until this reload.
        refreshList();
    }

    @Override
    public void onShieldResult(int result, FriendPojo friend, BaseResponse resp) {
        // Only result 35350 is passed over silently. Any other code is logged and handled by
        // LoginConflictDialog. The local changes made in deleteFriend stay in place either way.
        if (35350 != result) {
            Log.d(TAG, "shieldFriend finish error with result: " + result);
            LoginConflictDialog.INS.handleCode(context, result);
        }
    }


    // 关注指定位置的用户
    void addFriend(int position) {
        Log.d(TAG, "add friend in position: " + position);

        if (ListUtils.isEmpty(friends) || friends.size() <= position) {
            return;
        }

        FriendPojo friend = friends.get(position);
        // The friend's id, names, phone and avatar are copied into a ContacterPojo, the type
        // FollowFriendThread takes.
        ContacterPojo pojo = new ContacterPojo(friend.getUserId(), friend.getUserName(), friend.getContactName()
                , friend.getPhone(), friend.getAvatar());
        // 在后台线程中关注用户

        Log.d(TAG, "before unfollowfriend");

        FollowFriendThread followfriendtask = new FollowFriendThread(this, new Handler(), pojo);
        followfriendtask.start();
    }

    @Override
    public void onFollowResult(int result, ContacterPojo user, FollowFriendResponse resp) {
        // On result 35350 the returned contact is saved locally. Any other code writes nothing and
        // goes to LoginConflictDialog.
        if (result == 35350) {
            saveFollowedFriend(user);
        } else {
            Log.d(TAG, "followfriend finish error with result: " + result);
            LoginConflictDialog.INS.handleCode(context, result);
        }
    }


    // 根据后台返回的数据插入或更新本地FriendPojo数据
    private void saveFollowedFriend(ContacterPojo result) {
        // A null contact makes the save a no-op, but refreshList and the count notification are
        // then skipped too.
        if (ObjectUtils.isNull(result)) {
            return;
        }

        // The timestamp is whole seconds, for example 1,700,000,000,123 ms becomes 1,700,000,000,
        // which still fits in an int.
        FriendPojo pojo = new FriendPojo(result.getUserId(), result.getUserName(),
                result.getContactName(),
                result.getPhone(), result.getAvatar(), false,
                (int)(System.currentTimeMillis() / 1000), 0);

        // The row is upserted and removed from the in-memory list. refreshList then reloads the
        // list, and the message-count change is announced after that.
        FriendDbHandler.INS.insertOrUpdate(pojo, database);
        FriendDbHandler.INS.removeByPhone(pojo.getPhone(), friends);
        refreshList();
        MessagePojoHandler.INS.notifyMessageCountChanged();
    }

}

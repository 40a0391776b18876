/*
 * Shows the friend message list. Rows come from the local cache through FriendDbHandler, and a
 * server refresh runs through FriendTask. Server results come back via onFriendResult,
 * onShieldResult and onUnfollowResult, which update the database and then reload the list.
 * onCreate must run first: it sets context, the hint animation and a local broadcast receiver.
 * onCreateView then opens the database, creates the adapter and starts a refresh before initViews
 * binds that adapter. friends is shared with FriendListAdapter and FriendListLoadTask, and it is
 * replaced in several places, each followed by notifyDataSetChanged.
 */
package fm.huisheng.fig.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import fm.huisheng.fig.R;
import fm.huisheng.fig.activity.ContactActivity;
import fm.huisheng.fig.activity.SettingActivity;
import fm.huisheng.fig.activity.StrangerMessageActivity;
import fm.huisheng.fig.common.util.ListUtils;
import fm.huisheng.fig.common.util.ObjectUtils;
import fm.huisheng.fig.data.FriendDbHandler;
import fm.huisheng.fig.data.LoginConflictDialog;
import fm.huisheng.fig.data.MessagePojoHandler;
import fm.huisheng.fig.pojo.ContacterPojo;
import fm.huisheng.fig.pojo.FriendPojo;
import fm.huisheng.fig.pojo.response.BaseResponse;
import fm.huisheng.fig.pojo.response.FriendResponse;
import fm.huisheng.fig.pojo.response.UnfollowFriendResponse;
import fm.huisheng.fig.task2.FriendCallback;
import fm.huisheng.fig.task2.FriendTask;
import fm.huisheng.fig.task2.ShieldFriendListener;
import fm.huisheng.fig.task2.ShieldFriendTask;
import fm.huisheng.fig.task2.UnfollowFriendTask;
import fm.huisheng.fig.task2.UnfollowListener;
import fm.huisheng.fig.util.AppUtils;
import fm.huisheng.fig.util.FigDatabase;
import fm.huisheng.fig.util.TipPreferences;

import java.util.List;
import java.util.Timer;

public class MessageFragment extends FpMainFragment implements View.OnClickListener, ShieldFriendListener, UnfollowListener, FriendCallback {
    /**
     * 图片控件
     */
    RelativeLayout headerLayout;
    /**
     * The left header button; onClick opens SettingActivity.
     */
    ImageButton settingButton;
    ImageButton contactButton;
    ListView friendListView;

    /**
     * 数据适配器
     */
    FriendListAdapter friendAdapter;


    /**
     * 数据
     */
    List<FriendPojo> friends;

    /**
     * 注册BroadcastReceiver
     */
    LocalBroadcastManager broadcastManager;
    /**
     * Registered in onCreate and unregistered in onDestroy through the same broadcastManager.
     */
    BroadcastReceiver refreshReceiver;
    /**
     * Set in onCreate from getActivityOrDefault. HintHideTask casts it to Activity, so it must be
     * an Activity.
     */
    Context context;
    /**
     * Writable database opened in onCreateView; it is null before that, so callbacks that use it
     * assume the view was created.
     */
    SQLiteDatabase database;
    TextView emptyView = null;

    /**
     * 变量区
     */
    public static final String TAG = MessageFragment.class.getSimpleName();
    /**
     * Time of the last loadData call that was not throttled; calls less than 1000 ms later are
     * ignored.
     */
    private long lastRefreshTime = 0;
    /**
     * Position whose row should show the quick-reply hint on its next bind; -1 means none.
     * FriendListAdapter resets it after use.
     */
    int pendingPosition = -1;
    /**
     * Because of fill-after, the name view stays in the animation's end state until hideHint
     * clears it.
     */
    private Animation hintAnimation = null;
    /**
     * Time of the last stranger-list launch, used by openStrangerMessage to ignore repeated taps.
     */
    long lastStrangerTime = 0;

    /**
     * 构造函数
     */
    public static MessageFragment newInstance() {
        Bundle args = new Bundle();
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setArguments(Bundle args) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context must be set first, because the animation, the broadcast manager and later
        // database access all use it.
        this.context = getActivityOrDefault();
        this.hintAnimation = AnimationUtils.loadAnimation(context, R.anim.obtain_art_anim);
        this.hintAnimation.setFillAfter(true);

        broadcastManager = LocalBroadcastManager.getInstance(context);
        refreshReceiver = new ThrottledRefreshReceiver(this);
        IntentFilter filter = new IntentFilter();
        // Any local broadcast with this action reaches ThrottledRefreshReceiver.
        filter.addAction("fm.fig.REFRESH_MESSAGE_LIST");
        broadcastManager.registerReceiver(refreshReceiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Log.d(TAG, "onCreateView()");

        View rootView = inflater.inflate(R.layout.fragment_messages,
                container, false);

        /**
         * 数据库
         */
        initDatabaseAndAdapter();
        /**
         * 始化界面控件
         */
        initViews(rootView);
        // The layout listener receives the root view and the tip preferences so it can act once
        // layout has completed.
        registerLayoutListener(rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated()");
        super.onViewCreated(view, savedInstanceState);

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onActivityCreated()");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        Log.d(TAG, "onResume()");
        super.onResume();
        MobclickAgent.onPageStart(MessageFragment.class.getSimpleName());
    }


    @Override
    public void onPause() {
        Log.d(TAG, "onPause()");
        super.onPause();
        MobclickAgent.onPageEnd(MessageFragment.class.getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // refreshReceiver is null only if onCreate did not reach its creation.
        if (refreshReceiver != null) {
            broadcastManager.unregisterReceiver(refreshReceiver);
        }
    }

    final Activity getHostActivity() {
        return getActivityOrDefault();
    }

    /**
     * 查询界面是否布局完毕
     */
    public void registerLayoutListener(final View rootView) {
        final TipPreferences preferences = TipPreferences.getInstance();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                new MessageTipLayoutListener(this, rootView, preferences));

    }


    /**
     * 删除引导
     */
    final void clearEmptyLayout() {
        // getView() is null when the fragment has no view, so call this only between onCreateView
        // and view destruction.
        LinearLayout emptyLayout = (LinearLayout) getView().findViewById(
                R.id.emptyLayout);

        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
            emptyLayout.removeAllViewsInLayout();
        }

    }

    /**
     * 刷新列表数据
     */
    public void reloadView() {
        // loadData can be throttled and return without re-reading the cache; the adapter is still
        // notified with the current list.
        Log.d(TAG, "reloadView");

        loadData(false);
        if (friendAdapter != null) {
            friendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 切换到好友页时从缓存刷新列表
     */
    public void setActive(boolean active) {
        if (active) {
            reloadView();
        }
    }

    /**
     * 拉取服务器数据刷新列表
     */
    public void refreshData() {
        // Like reloadView, this is subject to the 1000 ms throttle in loadData. Because
        // onCreateView already calls it, a reload within one second of creation does nothing.
        loadData(true);
    }

    /**
     * 刷新用户列表数据接口
     *
     * @param driveRefresh 是否重新又服务器同步数据列表
     */
    public void loadData(boolean driveRefresh) {
        Log.d(TAG, "reloadData");

        long now = System.currentTimeMillis();
        // Example: a call at t=0 runs; a call at t=400 ms returns here, leaving friends and
        // lastRefreshTime unchanged; a call at t=1000 ms runs again.
        if (now - lastRefreshTime < 1000) {
            return;
        }

        lastRefreshTime = now;
        if (driveRefresh) {
            // The server request runs asynchronously and reports back through onFriendResult.
            new FriendTask(this).execute("");
        }

        // The cache is read right away in both modes, so the list shows cached rows while the
        // server request is in flight.
        friends = FriendDbHandler.INS.getMessageList();
        Log.d("rainx", "try to getData in cache first friendList is"
                + friends.size());
    }

    // ------------------------------------------------------------------------------------------------
    // UI
    //
    private void initDatabaseAndAdapter() {
        // 加载数据库
        database = FigDatabase.getInstance(context.getApplicationContext())
                .getWritable();

        // 绑定适配器
        friendAdapter = new FriendListAdapter(this);

        // 拉取服务器数据
        refreshData();
    }

    private void initViews(View rootView) {
        Log.d(TAG, "initialize()");
        headerLayout = (RelativeLayout) rootView
                .findViewById(R.id.head_bottom_layout);

        settingButton = (ImageButton) rootView
                .findViewById(R.id.leftImageButton);
        contactButton = (ImageButton) rootView
                .findViewById(R.id.rightImageButton);
        friendListView = (ListView) rootView.findViewById(R.id.friendListView);

        settingButton.setOnClickListener(this);
        contactButton.setOnClickListener(this);

        emptyView = (TextView) rootView.findViewById(R.id.friend_empty);

        // bind to layout
        friendListView.setAdapter(friendAdapter);
        // The ListView shows emptyView whenever the adapter reports zero rows.
        friendListView.setEmptyView(emptyView);
        friendListView.setOnItemClickListener(new FriendItemClickListener(
                MessageFragment.this));
        friendListView.setOnItemLongClickListener(new FriendLongClickListener(
                MessageFragment.this));
        // Refreshes the newly bound ListView with whatever friends already holds.
        friendAdapter.notifyDataSetChanged();
    }

    // ----------------------------------------------------------------------------------------------
    //  UI Events
    //
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rightImageButton:
                Intent toContactActivity = new Intent(context,
                        ContactActivity.class);
                getActivityOrDefault().startActivity(toContactActivity);
                break;

            case R.id.leftImageButton:
                Intent settingIntent = new Intent(context, SettingActivity.class);
                // The request is started on the host activity, so result code 102 is delivered to
                // the activity's onActivityResult.
                getActivityOrDefault().startActivityForResult(settingIntent, 102);
                break;

            default:
                break;
        }
    }

    /**
     * 跳转到陌生人信息列表界面
     */
    protected void openStrangerMessage() {
        long now = System.currentTimeMillis();
        // Taps less than or equal to 1000 ms after the last launch are ignored. The timestamp is
        // updated even when no host activity is found.
        if (now - lastStrangerTime > 1000) {
            lastStrangerTime = now;
            Intent strangerIntent = new Intent(context, StrangerMessageActivity.class);
            if (getHostActivity() != null) {
                getHostActivity().startActivityForResult(strangerIntent, 100);
            }
        }
    }

    /**
     * 取消加星
     */
    void deleteFriend(int position) {
        Log.d(TAG, "delete friend in position: " + position);

        // A null or empty list, or a position at or past the end, does nothing.
        if (ListUtils.isEmpty(friends) || friends.size() <= position)
            return;
        FriendPojo friend = friends.get(position);

        // The unfollow request is built from the friend's id, names, phone and avatar; the result
        // comes back by phone in onUnfollowResult.
        ContacterPojo pojo = new ContacterPojo(friend.getUserId(),
                friend.getUserName(), friend.getContactName(),
                friend.getPhone(), friend.getAvatar());

        Log.d(TAG, "before unfollowfriend");
        // The Handler is created on the calling thread, which is where the task can post its
        // result.
        new UnfollowFriendTask(MessageFragment.this, new Handler(), pojo)
                .start();
    }

    /**
     * 切换屏蔽状态
     */
    void toggleBlock(FriendPojo pojo) {
        // 字段取反
        boolean state;
        // The in-memory flag is flipped and redrawn at once, before the server replies. The
        // database copy is flipped only later, in onShieldResult's success path.
        if (pojo.getIsBlock()) {
            pojo.setIsBlock(false);
            state = false;
        } else {
            pojo.setIsBlock(true);
            state = true;
        }

        // 通知列表刷新同步
        friendAdapter.notifyDataSetChanged();

        // 合并到网络线程内部处理
        new ShieldFriendTask(MessageFragment.this, new Handler(), pojo, state)
                .start();
    }

    /**
     * 同步删除用户后的UI界面数据更新
     */
    private void onUnfollowUpdate(FriendPojo friend) {
        Log.d(MessageFragment.TAG,
                "updateForUnfollow " + System.currentTimeMillis());
        if (ObjectUtils.isNull(friend))
            return;

        Log.d(MessageFragment.TAG, "remove " + System.currentTimeMillis());

        // The friend is first removed from the in-memory list by phone and then marked in the
        // database; reloadView then re-reads the cache, throttle permitting.
        FriendDbHandler.INS.removeByPhone(friend.getPhone(), friends);
        FriendDbHandler.INS.markRelationshipByPhone(friend.getPhone(),
                database);
        this.reloadView();
    }

    /**
     * 本地更新用户状态
     */
    private void toggleBlockLocal(FriendPojo pojo) {
        // A lookup that found no friend leaves both the database and the list unchanged.
        if (ObjectUtils.isNull(pojo))
            return;

        if (pojo.getIsBlock()) {
            pojo.setIsBlock(false);
        } else {
            pojo.setIsBlock(true);
        }

        // The inverted record returned by findByPhone is written back, so later cache reads show
        // the new block state.
        FriendDbHandler.INS.insertOrUpdate(pojo, database);
        this.reloadView();
    }

    // ---------------------------------------------------------------------------------------------------------
    // HTTP Callbacks
    //
    @Override
    public void onShieldResult(int result, FriendPojo pojo, BaseResponse response) {
        // On 35350, the record is located in the database by the request's phone and inverted
        // there. Any other code goes to LoginConflictDialog.handleCode.
        if (result == 35350) {
            FriendPojo friend = FriendDbHandler.INS.findByPhone(database,
                    pojo.getPhone());
            toggleBlockLocal(friend);
        } else {
            Log.d(TAG, "shieldFriend finish error with result: " + result);
            LoginConflictDialog.INS.handleCode(context, result);
        }
    }


    @Override
    public void onFriendResult(int result, FriendResponse response) {
        Log.d(TAG, "getFriendFinish");
        // On 35350 there are three cases. An empty server list shows a toast. A non-empty current
        // list is merged through the database in the background. Otherwise, the server list is
        // shown at once.
        if (result == 35350) {
            List<FriendPojo> friendList = response.getFriendList();
            if (ListUtils.isEmpty(friendList)) {
                Toast.makeText(context, "您还没有好友，快去添加吧", Toast.LENGTH_SHORT).show();
            } else if (friends != null && !friends.isEmpty()) {
                //加入到当前列表中
                Log.d("TAG", "AsyncTask");
                // The merged result from the database replaces friends when the task finishes, not
                // the raw server list.
                new FriendListLoadTask(this, friendList).execute();

            } else {


                // With nothing shown, the server list is displayed directly before FriendListSaveTask
                // runs.
                friends = friendList;
                // The list now holds the server objects themselves until a later cache reload
                // replaces them.
                friendAdapter.notifyDataSetChanged();

                new FriendListSaveTask(this, friendList).execute();
            }
        } else {
            LoginConflictDialog.INS.handleCode(context, result);
        }
    }

    @Override
    public void onUnfollowResult(int result, ContacterPojo pojo, UnfollowFriendResponse response) {
        // The friend is looked up before any deletion, so onUnfollowUpdate receives the record
        // while it still exists; a null result is ignored there.
        if (result == 35350) {
            FriendPojo friend = FriendDbHandler.INS.findByPhone(database,
                    pojo.getPhone());

            // 清空所有关于这个好友的消息记录
            MessagePojoHandler.INS.deleteMessagesByUser(pojo.getUserId());
            onUnfollowUpdate(friend);
        } else {
            Log.d(MessageFragment.TAG, "unfollowfriend finish error with result: " + result);
            LoginConflictDialog.INS.handleCode(context, result);
        }
    }

    /**
     * Shows the hint text and animates the name view. It then hides both 1500 ms later from a
     * Timer. The timer is scheduled even for a null view, which hideHint tolerates.
     */
    public void showHint(View view, String hint) {
        if (view != null) {
            TextView tv = (TextView) view.findViewById(R.id.hint_words);
            tv.setText(hint);
            tv.setVisibility(View.VISIBLE);
            TextView bg = (TextView) view.findViewById(R.id.userNameTextView);
            bg.startAnimation(hintAnimation);
        }
        final Timer timer = new Timer();
        timer.schedule(new HintHideTask(this, view), 1500); // 通过这个定时任务代替Thread进行睡眠处理
    }

    /**
     * clearAnimation undoes the fill-after state left by showHint.
     */
    public void hideHint(View view) {
        if (view != null) {
            TextView tv = (TextView) view.findViewById(R.id.hint_words);
            tv.setText("");
            tv.setVisibility(View.GONE);
            TextView bg = (TextView) view.findViewById(R.id.userNameTextView);
            bg.clearAnimation();
        }
    }

    /**
     * Shows the hint and adds bottom padding to the name view, with no timer, so the hint stays.
     * Example: if dpToPx(54) gave 162, then 162 × 0.18 = 29.16, which truncates to 29 and doubles
     * to 58 px. hideHint never resets this padding.
     */
    public void showHintPadded(View curView, String hint) {

        if (curView != null) {
            ((TextView) curView.findViewById(R.id.hint_words)).setText(hint);
            ((TextView) curView.findViewById(R.id.hint_words)).setVisibility(View.VISIBLE);
            ((TextView) curView.findViewById(R.id.userNameTextView)).setPadding(0, 0, 0, (int) (AppUtils.dpToPx(54) * (0.18)) * 2);


        }

    }
}

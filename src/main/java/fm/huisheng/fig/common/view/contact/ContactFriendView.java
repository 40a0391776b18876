/*
 * Shows the user's address-book contacts in two groups: people who already have an account
 * (figers) and people who can be invited. An empty screen with a retry button shows until contacts
 * have been allowed once for the current phone number. getData or a retry calls loadContacts,
 * which uploads the contacts once through UpdateContactsTask and then fetches the matching
 * accounts through ContactFigTask. The callbacks merge that result into a working copy, drop
 * existing friends, sort, insert a title row and hand the list to ContactFriendAdapter. The list
 * and firstNotFigerPosition are cached in SessionData so a later view can show them before its own
 * fetch ends.
 */
package fm.huisheng.fig.common.view.contact;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import fm.huisheng.fig.R;
import fm.huisheng.fig.common.util.ListUtils;
import fm.huisheng.fig.common.util.ObjectUtils;
import fm.huisheng.fig.data.ContacterPojoHandler;
import fm.huisheng.fig.data.FriendDbHandler;
import fm.huisheng.fig.data.LoginConflictDialog;
import fm.huisheng.fig.fragment.CameraPreviewFragment;
import fm.huisheng.fig.pojo.ContacterFigData;
import fm.huisheng.fig.pojo.ContacterFriendModel;
import fm.huisheng.fig.pojo.ContacterPojo;
import fm.huisheng.fig.pojo.FriendPojo;
import fm.huisheng.fig.pojo.response.ContactFigResponse;
import fm.huisheng.fig.pojo.response.UpContactResponse;
import fm.huisheng.fig.session.SessionData;
import fm.huisheng.fig.task2.ContactFigCallback;
import fm.huisheng.fig.task2.ContactFigTask;
import fm.huisheng.fig.task2.ContactUpdateListener;
import fm.huisheng.fig.task2.UpdateContactsTask;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.AppUtils;
import fm.huisheng.fig.util.FigDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactFriendView extends LinearLayout implements ContactUpdateListener,
        ContactFigCallback {

    SQLiteDatabase database;
    AppPreferences contactPrefs;

    private ProgressDialog progressDialog;
    /**
     * Working copy rebuilt from the session contacts on each load. It is a new list holding the
     * same ContacterPojo objects, so flags set on its items also change the session's items. After
     * a load it becomes contacterList itself.
     */
    List<ContacterPojo> clonedContacters;
    /**
     * The list the adapter shows; after a state-1 load it also holds one title entry marked
     * special.
     */
    List<ContacterPojo> contacterList;
    TextView hintView;
    ListView listView;
    RelativeLayout emptyView;
    private Button retryButton;
    ContactFriendAdapter adapter;
    Activity activity;
    /**
     * Index of the first non-figer in the sorted list, which is also where the title row goes. It
     * starts at -1 and keeps its old value when a load finds no non-figer.
     */
    int firstNotFigerPosition = -1;
    List<ContacterFigData> contactFigers;

    /**
     * 0 when nothing remains to show, 1 when both figers and non-figers remain (title row plus
     * scroll-driven hint), 2 when only one kind remains.
     */
    int figerState = 0;

    /**
     * loading drops overlapping loads until dismissProgress clears it; loaded gates the adapter's
     * row count and saveContacters.
     */
    private boolean loading = false;
    boolean loaded = false;

    public ContactFriendView(Context context) {
        super(context);

        this.activity = (Activity) context;

        this.database = FigDatabase.getInstance(context).getWritable();
        this.contactPrefs = AppPreferences.getInstance(context);

        getClonedPojoList();

        this.contactFigers = new ArrayList<ContacterFigData>();

        LayoutInflater.from(context).inflate(R.layout.contacts_mutual_friends, this);
        hintView = (TextView) findViewById(R.id.hint);
        listView = (ListView) findViewById(R.id.contact_list);
        emptyView = (RelativeLayout) findViewById(R.id.empty);
        emptyView.setVisibility(View.GONE);
        retryButton = (Button) findViewById(R.id.button_retry);

        adapter = new ContactFriendAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new ContactScrollListener(this));
        retryButton.setOnClickListener(new RetryClickListener(this));

        setupTermsLink();
    }

    protected void getClonedPojoList() {
        List<ContacterPojo> pojoList = SessionData.INS.getContacters();
        clonedContacters = new ArrayList<ContacterPojo>();
        if (pojoList != null) {
            for (ContacterPojo contacter : pojoList) {
                clonedContacters.add(contacter);
            }
        }

    }

    /**
     * A per-number flag, saved by loadContacts, chooses between the empty screen with its retry
     * button and the list path. On the list path a non-empty cached model is shown at once and
     * marked loaded, and a fresh load still runs.
     */
    public void getData() {
        String fullPhone = this.contactPrefs.getFullPhoneNumber();
        if (!this.contactPrefs.getFlag(fullPhone)) {
            this.listView.setVisibility(GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            ContacterFriendModel model = SessionData.INS.getContacterFriendModel();
            if (model != null && model.getData() != null && model.getData().size() != 0) {
                this.contacterList = model.getData();
                this.firstNotFigerPosition = model.getFirstNotFigerPosition();
                this.loaded = true;
                refreshList();
            }
            loadContacts();
        }
    }

    final void loadContacts() {
        Log.d("ContactFriendView", "load contact");
        // Calls made while a load runs are ignored. dismissProgress clears the guard and is
        // reached on both the success and error paths; the progress dialog appears only on the
        // first load.
        if (!this.loading) {
            this.loading = true;
            // first load
            if (!this.loaded) {
                progressDialog = AppUtils
                        .createProgressDialog(activity, "获取通讯录中的疯友信息");
                progressDialog.show();
            }
            getClonedPojoList();
            // With no session contacts the shown list is emptied too, and the upload or lookup
            // below still runs with the empty copy.
            if (ListUtils.isEmpty(clonedContacters)) {
                clonedContacters = new ArrayList<ContacterPojo>();
                contacterList = new ArrayList<ContacterPojo>();
            }

            String fullPhone = this.contactPrefs.getFullPhoneNumber();
            // Setting the flag here is what lets later getData calls skip the empty screen, so a
            // retry counts as permission.
            this.contactPrefs.saveFlag(fullPhone, true);
            this.contactFigers = new ArrayList<ContacterFigData>();
            // 第一次获取
            if (!this.contactPrefs.isContactUploaded()) {
                String contactsJson = AppUtils.contacterPojoToJson(clonedContacters);
                String[] params = {contactsJson, ""};
                new UpdateContactsTask(this).execute(params);
            } else {
                getFigerFromContact();
            }
        }
    }

    @Override
    public void onContactFigResult(int code, ContactFigResponse response) {
        // Only code 35350 is treated as success. Any other code ends the load and is passed to
        // LoginConflictDialog. The figers are merged into the copy before updateContacterList
        // counts and sorts it.
        if (code == 35350) {
            this.contactFigers = response.getContactFiger();
            updateContactFigers();
            updateContacterList();
        } else {
            dismissProgress();
            LoginConflictDialog.INS.handleCode(this.activity, code);
        }
    }

    @Override
    public void onContactsUpdated(int code, UpContactResponse response) {
        if (code == 35350) {
            Log.d("ContactFriendView", "upContactFinish success");
            // 通讯录已上传
            this.contactPrefs.setContactUploaded(true);
            getFigerFromContact();
        } else {
            dismissProgress();
            LoginConflictDialog.INS.handleCode(this.activity, code);
        }
    }

    private void getFigerFromContact() {
        Log.d("ContactFriendView", "get figer from contact()");
        new ContactFigTask(this).execute();
    }

    private void updateContactFigers() {
        Log.d("ContactFriendView", "updateContactFigList()");
        // 匹配contacts
        if (!ObjectUtils.isEmpty(this.contactFigers)) {
            // Each server entry is matched to a contact by phone. A match gets the account's user
            // name, avatar and id and is flagged as a figer; entries without a match are skipped.
            for (int i = 0; i < this.contactFigers.size(); i++) {
                String phone = this.contactFigers.get(i).getPhone();
                Log.d("ContactFriendView", phone);
                ContacterPojo contacter = ContacterPojoHandler.INSTANCE.findByPhone(this.clonedContacters, phone);
                if (!ObjectUtils.isEmpty(contacter)) {
                    int index = this.clonedContacters.indexOf(contacter);
                    Log.d("ContactFriendView", "index: " + index);
                    this.clonedContacters.get(index).setIsFiger(true);
                    this.clonedContacters.get(index).setUserName(
                            this.contactFigers.get(i).getUserName());
                    this.clonedContacters.get(index).setAvatar(
                            this.contactFigers.get(i).getAvatar());
                    this.clonedContacters.get(index).setUserId(this.contactFigers.get(i).getId());
                }
            }
            Log.d("ContactFriendView", "updateContactFigList finish ");
        }

    }

    private void updateContacterList() {
        // 检查是否已经加为疯友并挑选不是疯友的用户
        Log.d("ContactFriendView", "come to updateContacterPojo " + System.currentTimeMillis());
        int figerCount = 0;
        int notFigerCount = 0;
        // Walks by index because entries are removed in place, and the i-- after remove makes the
        // next pass check the item that moved into slot i. Contacts found in the friend table with
        // relationship 0 are dropped; each kept entry has its friend flag reset to false.
        for (int i = 0; i < this.clonedContacters.size(); i++) {
            ContacterPojo contacter = this.clonedContacters.get(i);
            // 判断是否已经为疯友
            FriendPojo friend = FriendDbHandler.INS.findByPhone(this.database, contacter.getPhone());
            if (!ObjectUtils.isEmpty(friend) && friend.getRelationship() == 0) {
                this.clonedContacters.remove(i);
                i--;
            } else {
                this.clonedContacters.get(i).setIsFriend(false);

                // 疯友
                if (contacter.getIsFiger()) {
                    figerCount++;
                } else { // 非疯友
                    notFigerCount++;
                }
            }
        }
        // 没有疯友也没有待邀请的通讯录好友
        if (figerCount == 0 && notFigerCount == 0) {
            this.figerState = 0;
        } else if (figerCount == 0 && notFigerCount > 0) {
            this.figerState = 2;
            this.hintView.setText("邀请好友一起玩");
        } else if (notFigerCount == 0 && figerCount > 0) {
            this.figerState = 2;
        } else {
            this.figerState = 1;
        }

        Log.d("ContactFriendView", " start sort " + System.currentTimeMillis());
        // After sorting, the loop stops at the first non-figer. Example: sorted A(figer),
        // B(figer), C, D gives position 2, and in state 1 the title goes there, giving A, B,
        // title, C, D.
        Collections.sort(this.clonedContacters, ContacterPojo.NameComparator);
        int i = 0;
        for (ContacterPojo contacter : this.clonedContacters) {
            if (!contacter.getIsFiger()) {
                this.firstNotFigerPosition = i;
                break;
            }
            i++;
        }

        // State 1 means at least one non-figer exists, so the loop above has set
        // firstNotFigerPosition and the insert index is in range.
        if (this.figerState == 1) {
            ContacterPojo title = new ContacterPojo("", "", "", "", "");
            title.setSpecialTitle(true);
            this.clonedContacters.add(this.firstNotFigerPosition, title);
        }

        Log.d("ContactFriendView", " sort end " + System.currentTimeMillis());
        // The dialog is closed and loading cleared before the list is published; then the copy
        // becomes the shown list, is cached and the adapter redraws.
        dismissProgress();

        this.loaded = true;
        this.contacterList = this.clonedContacters;
        saveContacters();
        this.adapter.notifyDataSetChanged();
    }

    private void dismissProgress() {
        this.loading = false;
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    /**
     * setup terms link
     */
    private void setupTermsLink() {
        // The phrase is removed from the resource text and appended at the end. That way the
        // clickable span covers exactly its 7 characters right after contentText, wherever the
        // phrase sat in the resource.
        String termofService = "服务及隐私条款";
        TextView termsLinkView = (TextView) this.findViewById(R.id.terms);
        String contentText = this.getResources().getString(R.string.contact_friend_hint);
        contentText = contentText.replace(termofService, "");
        Spannable spannable = new SpannableString(contentText + termofService);
        ClickableSpan clickSpan = new TermsClickableSpan(this);

        spannable.setSpan(clickSpan, contentText.length(),
                contentText.length() + termofService.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        termsLinkView.setText(spannable);
        termsLinkView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void refreshList() {
        String fullPhone = this.contactPrefs.getFullPhoneNumber();
        // Redraws only once the per-number flag is set, matching getData's choice of the list over
        // the empty screen.
        if (this.contactPrefs.getFlag(fullPhone)) {
            this.adapter.notifyDataSetChanged();
        }
    }

    public void markFriendAdded(ContacterPojo contacter) {
        if (!ObjectUtils.isEmpty(contacter)) {
            // Finds the shown entry with the same phone and sets its friend flag; when no entry
            // matches, nothing changes. markFriendRemoved below does the same with false.
            ContacterPojo pojo = ContacterPojoHandler.INSTANCE.findByPhone(this.contacterList, contacter.getPhone());
            if (this.contacterList != null && this.contacterList.contains(pojo)) {
                int index = this.contacterList.indexOf(pojo);

                this.contacterList.get(index).setIsFriend(true);
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    public void markFriendRemoved(ContacterPojo contacter) {
        if (!ObjectUtils.isEmpty(contacter)) {
            ContacterPojo pojo = ContacterPojoHandler.INSTANCE.findByPhone(this.contacterList, contacter.getPhone());
            if (this.contacterList != null && this.contacterList.contains(pojo)) {
                int index = this.contacterList.indexOf(pojo);

                this.contacterList.get(index).setIsFriend(false);
                this.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // update contacters
        super.onDetachedFromWindow();
        // Closes the analytics page named after CameraPreviewFragment, then caches the current
        // list so a new view can show it at once.
        MobclickAgent.onPageEnd(CameraPreviewFragment.class.getSimpleName());
        saveContacters();
    }

    public void saveContacters() {
        // Before the first successful load nothing is cached, so an unloaded list never replaces
        // an earlier cache from here.
        if (loaded) {
            ContacterFriendModel model = new ContacterFriendModel(contacterList,
                    firstNotFigerPosition);
            SessionData.INS.saveContacterFriendModel(model);
        }
    }
}

/*
 * Shows the figers who follow the current user and lets the user follow them back. The constructor
 * shows the list cached in SessionData. getData starts FollowMeFigerTask, whose callback replaces
 * figers. refreshFigers then fills in each figer's address-book name and local friend state,
 * caches the list back to SessionData and redraws. markFriendAdded and markFriendRemoved keep the
 * friend flag and the cache in step with follow changes.
 */
package fm.huisheng.fig.common.view.contact;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import fm.huisheng.fig.R;
import fm.huisheng.fig.common.util.ListUtils;
import fm.huisheng.fig.common.util.ObjectUtils;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.data.ContacterPojoHandler;
import fm.huisheng.fig.data.FriendDbHandler;
import fm.huisheng.fig.data.LoginConflictDialog;
import fm.huisheng.fig.fragment.CameraPreviewFragment;
import fm.huisheng.fig.pojo.ContacterPojo;
import fm.huisheng.fig.pojo.FigerPojo;
import fm.huisheng.fig.pojo.FriendPojo;
import fm.huisheng.fig.pojo.response.FollowMeFigerResponse;
import fm.huisheng.fig.session.SessionData;
import fm.huisheng.fig.task2.FollowMeFigerCallback;
import fm.huisheng.fig.task2.FollowMeFigerTask;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.FigDatabase;

import java.util.ArrayList;
import java.util.List;

public class FollowMeView extends LinearLayout implements FollowMeFigerCallback {
	private ListView listView;

	FollowMeAdapter adapter;
	List<FigerPojo> figers;
	/**
	 * When true, an empty result from the server is reported with a short toast.
	 */
	public boolean showEmptyToast = false;
	Activity activity;

	private ProgressDialog progressDialog;
	AppPreferences contactPrefs;

	SQLiteDatabase database;

	public FollowMeView(Context context) {
		super(context);
		this.activity = (Activity) context;
		LayoutInflater.from(context).inflate(R.layout.contacts_follow_me, this);
		listView = (ListView) findViewById(R.id.list);
		database = FigDatabase.getInstance(context).getWritable();
		contactPrefs = AppPreferences.getInstance(context);

		figers = SessionData.INS.getFigers();

		if (ObjectUtils.isEmpty(figers)) {
			figers = new ArrayList<FigerPojo>();
		}
		adapter = new FollowMeAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
	}

	public void getData() {
		new FollowMeFigerTask(this).execute();
	}

	/**
	 * Matches by phone and updates only the first matching figer, then saves the whole list to the
	 * session and redraws. When nothing matches, nothing changes.
	 */
	public void markFriendAdded(ContacterPojo pojo) {
		if (!ObjectUtils.isEmpty(pojo)) {
			for (int i = 0; i < figers.size(); i++) {
				FigerPojo figer = figers.get(i);
				if (StringUtils2.isEqual(pojo.getPhone(), figer.getPhone())) {
					figers.get(i).setIsFriend(true);

					SessionData.INS.saveFigers(figers);
					adapter.notifyDataSetChanged();
					return;
				}
			}
		}
	}

	/**
	 * Same lookup and save as markFriendAdded, clearing the friend flag instead.
	 */
	public void markFriendRemoved(ContacterPojo pojo) {
		if (!ObjectUtils.isEmpty(pojo)) {
			for (int i = 0; i < figers.size(); i++) {
				FigerPojo figer = figers.get(i);
				if (StringUtils2.isEqual(pojo.getPhone(), figer.getPhone())) {
					figers.get(i).setIsFriend(false);

					SessionData.INS.saveFigers(figers);
					adapter.notifyDataSetChanged();
					return;
				}
			}
		}
	}

	/**
	 * Redraws from the current figers without fetching.
	 */
	public void refreshList() {
		adapter.notifyDataSetChanged();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Ends the analytics page under the CameraPreviewFragment class name.
		MobclickAgent.onPageEnd(CameraPreviewFragment.class.getSimpleName());
	}

    @Override
    public void onFollowMeFigerResult(int code, FollowMeFigerResponse response) {
        // Only code 35350 is treated as success. Other codes go to LoginConflictDialog and leave
        // the shown list as it was.
        if (code == 35350) {
            this.figers = response.getFollowMeFigerList();
            refreshFigers();
        } else {
            LoginConflictDialog.INS.handleCode(this.activity, code);
        }
    }

    private void refreshFigers() {
        // Session contacts supply the address-book names; a missing list becomes empty so
        // findByPhone below gets a non-null list.
        List<ContacterPojo> contacters = SessionData.INS.getContacters();
        if (ListUtils.isEmpty(contacters)) {
            contacters = new ArrayList<ContacterPojo>();
        }

        dismissProgress();
        // An empty result with the toast enabled only shows the toast and redraws; it is not saved
        // to the session.
        if (ObjectUtils.isEmpty(this.figers) && showEmptyToast) {
            String msg = this.activity.getResources().getString(R.string.contact_fig_no_fig);
            Toast.makeText(this.activity, msg, Toast.LENGTH_SHORT).show();
            this.adapter.notifyDataSetChanged();
        } else {
            // For each figer, a contact with the same phone supplies the contact name. A
            // friend-table row with relationship 0 marks it a friend and copies its block flag.
            // Figers without such a row keep whatever friend flag the response gave.
            for (int i = 0; i < this.figers.size(); i++) {
                FigerPojo figer = this.figers.get(i);
                ContacterPojo pojo = ContacterPojoHandler.INSTANCE.findByPhone(contacters, figer.getPhone());
                if (!ObjectUtils.isEmpty(pojo)) {
                    figer.setContactName(pojo.getContactName());
                }
                FriendPojo friendPojo = FriendDbHandler.INS.findByPhone(this.database, figer.getPhone());
                if (!ObjectUtils.isEmpty(friendPojo) && friendPojo.getRelationship() == 0) {
                    figer.setIsFriend(true);
                    figer.setIsBlock(friendPojo.getIsBlock());
                }
            }
            if (ListUtils.isEmpty(this.figers) && showEmptyToast) {
                String msg = activity.getResources().getString(R.string.contact_fig_no_fig);
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
            // The enriched list is cached so the next FollowMeView can show it before its own
            // fetch returns.
            SessionData.INS.saveFigers(figers);
            this.adapter.notifyDataSetChanged();
        }
    }

    private void dismissProgress() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

}

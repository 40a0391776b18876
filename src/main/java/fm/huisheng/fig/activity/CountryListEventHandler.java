/*
 * SMS SDK callback for the ForgotCodeActivity country-list request. It writes the result on the
 * callback thread, then hands UI work to the activity's Handler through CountryListLoadedRunnable
 * or CountryListFailedRunnable.
 */
package fm.huisheng.fig.activity;

import android.os.Handler;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import java.util.ArrayList;
import java.util.HashMap;

import fm.huisheng.fig.session.SessionData;

/**
 * On success, the country list delivered by the SDK is stored on the activity and in SessionData
 * before the chooser is opened.
 */
class CountryListEventHandler extends EventHandler {

    final ForgotCodeActivity activity;

    /**
     * The Handler both runnables are posted to, so they run on that Handler's thread.
     */
    final Handler handler;

    CountryListEventHandler(ForgotCodeActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void afterEvent(int event, int result, final Object data) {
        if (result == SMSSDK.RESULT_COMPLETE) {
            activity.countryList = new ArrayList<HashMap<String, Object>>();
            activity.countryList.clear();
            // This is an unchecked cast: data that is not an ArrayList throws ClassCastException,
            // and null data stores a null list. It runs on the callback thread before the post
            // below, so the runnable sees the new list.
            activity.countryList = (ArrayList<HashMap<String, Object>>) data;
            // SessionData receives the same list object as the activity, not a copy made here.
            SessionData.INS.setCountryList(activity.countryList);
            handler.post(new CountryListLoadedRunnable(this));
        } else {
            // Every result other than RESULT_COMPLETE takes this path, and the list is left as it
            // was.
            handler.post(new CountryListFailedRunnable(this));
        }
    }

    @Override
    public void onUnregister() {
        // Only logs; no state is released here.
        System.out.println("onUnregister()");
    }

}

/*
 * Listens to SMSSDK events for the login screen. A completed result is stored as the country list
 * on LoginActivity and in SessionData, and LoginCountriesLoadedRunnable is posted. Any other
 * result posts LoginCountriesFailedRunnable.
 */
package fm.huisheng.fig.activity;

import android.os.Handler;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import fm.huisheng.fig.session.SessionData;

import java.util.ArrayList;
import java.util.HashMap;

class SmsEventHandler extends EventHandler {
    SmsEventHandler(LoginActivity _activity, Handler _handler) {
        activity = _activity;
        handler = _handler;
    }

    final LoginActivity activity;
    final Handler handler;

    @Override
    public void afterEvent(int event, int result, Object data) {
        // No event type is checked, so the data of every completed event is handled as the country
        // list.
        if (result == SMSSDK.RESULT_COMPLETE) {
            this.activity.countryList = new ArrayList<HashMap<String, Object>>();
            this.activity.countryList.clear();
            this.activity.countryList = (ArrayList<HashMap<String, Object>>) data;
            // 存储countryList
            SessionData.INS.setCountryList(activity.countryList);
            handler.post(new LoginCountriesLoadedRunnable(this));

        } else {
            handler.post(new LoginCountriesFailedRunnable(this));
        }
    }

    @Override
    public void onUnregister() {
        System.out.println("onUnregister()");
    }
}

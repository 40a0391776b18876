/*
 * Listens to SMSSDK events for the sign-up screen but acts only on the supported-countries
 * request. On success it stores the returned list on the activity and in SessionData, then posts
 * SignUpCountriesLoadedRunnable. On any other result it posts SignUpCountriesFailedRunnable.
 * Posting through the handler moves the follow-up onto that handler's thread.
 */
package fm.huisheng.fig.activity;

import android.os.Handler;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import fm.huisheng.fig.session.SessionData;

import java.util.ArrayList;
import java.util.HashMap;

class SignUpSmsHandler extends EventHandler {
    SignUpSmsHandler(SignUpNew1 _activity, Handler _handler) {
        activity = _activity;
        handler = _handler;
    }

    final SignUpNew1 activity;
    final Handler handler;

    @Override
    public void afterEvent(int event, int result, Object data) {
        if (event != SMSSDK.EVENT_GET_SUPPORTED_COUNTRIES) // 验证码的事件也会送到这里
            return;
        if (result == SMSSDK.RESULT_COMPLETE) {
            this.activity.countries = new ArrayList<HashMap<String, Object>>();
            this.activity.countries.clear();
            // The empty list made just above is replaced at once, so the activity and SessionData
            // end up holding the same SDK list object.
            this.activity.countries = (ArrayList<HashMap<String, Object>>) data;
            SessionData.INS.setCountryList(this.activity.countries);
            handler.post(new SignUpCountriesLoadedRunnable(this));
        } else {
            handler.post(new SignUpCountriesFailedRunnable(this));
        }
    }

    @Override
    public void onUnregister() {
        System.out.println("onUnregister()");
    }
}

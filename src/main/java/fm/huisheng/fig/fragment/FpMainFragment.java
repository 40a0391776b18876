/*
 * Base fragment that can supply an Activity even after it has been detached from its host.
 */
package fm.huisheng.fig.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;

import fm.huisheng.fig.MyApplication;

public class FpMainFragment extends Fragment {
    public FpMainFragment() {
    }

    public Activity getActivityOrDefault() {
        Activity activity = super.getActivity();
        // getActivity() returns null while the fragment is not attached; the application's current
        // activity is returned instead.
        if (activity == null) {
            return MyApplication.getInstance().getCurrentActivity();
        }

        return activity;
    }
}

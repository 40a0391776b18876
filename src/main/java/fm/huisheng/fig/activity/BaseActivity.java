/*
 * Base for the app's activities. On creation it calls MyApplication.restartApp when the
 * application does not report being in the foreground. On each stop it records in restartPending
 * whether the app was still not in the background. It routes the back key through closeActivity,
 * so a subclass can override that one method to change both the back key and explicit closing.
 */
package fm.huisheng.fig.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import fm.huisheng.fig.MyApplication;
import fm.huisheng.fig.common.util.AppUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class BaseActivity extends FragmentActivity {
    protected ProgressDialog progressDialog;

    private String pendingTitle = "";
    boolean restartPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses such as WebPageActivity call super.onCreate first, so this check runs before
        // their own setup. There is no return after restartApp, so the rest of onCreate still
        // runs.
        if (!MyApplication.isInForeground()) {
            System.out.println("-- not from startAct, restart from startAct");
            MyApplication.restartApp();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (restartPending) {
            restartPending = false;
        }

        logCurrentDate();
    }

    private void logCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String date = sdf.format(new Date());

    }


    @Override
    protected void onStop() {
        super.onStop();

        // restartPending becomes true when this activity stops while the app is not in the
        // background, for example when another screen of the app covers it. onResume clears it
        // again.
        if (!AppUtil.isBackground()) {
            restartPending = true;
        } else {
            restartPending = false;
        }
    }

    protected void dismissProgress(ProgressDialog progress) {
        // Null or hidden dialogs are skipped, so callers may pass a dialog that was never created
        // or was already closed.
        if (progress != null && progress.isShowing()) {
            progress.hide();
            progress.dismiss();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void closeActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

}

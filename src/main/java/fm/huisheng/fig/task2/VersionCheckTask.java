/*
 * Asks the backend whether a newer build exists, then on the UI thread either offers an update
 * dialog or shows a toast. doInBackground stores the current version code and the parsed version
 * fields in the task's own fields and returns a status code. onPostExecute reads those same
 * fields, so it relies on AsyncTask running it only after doInBackground has finished. The
 * dialog's buttons report back to onClick, which starts DownloadService for the update button.
 * Being an AsyncTask, one instance can be executed only once.
 */
package fm.huisheng.fig.task2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import fm.huisheng.fig.DeviceIdManager;
import fm.huisheng.fig.R;
import fm.huisheng.fig.common.util.AppUtil;
import fm.huisheng.fig.common.util.JsonUtil;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.service.DownloadService;
import fm.huisheng.fig.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查新版本，有新版本时弹出更新对话框，由 DownloadService 下载安装包。
 * 参数为 true 时静默检查：已是最新或检查失败都不提示
 */
public class VersionCheckTask extends AsyncTask<Boolean, Integer, Integer> implements View.OnClickListener {
    Context context;
    boolean silent;
    int currentVersionCode;

    String version;
    int versionCode;
    String url;
    String desc;
    Dialog dialog;

    public VersionCheckTask(Context context) {
        this.context = context;
    }

    @Override
    protected Integer doInBackground(Boolean... params) {
        // Needs at least one argument; calling execute() with none makes params[0] throw.
        silent = params[0];
        try {
            // If reading the version code fails, currentVersionCode stays 0, so any positive
            // versionCode from the server counts as newer.
            currentVersionCode = AppUtil.getVersionCode(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String result = AppUtils.httpGet("https://app-backend.example/api/user/checkVersion?ver="
                + currentVersionCode + "&did=" + DeviceIdManager.loadDeviceId());
        if (StringUtils2.isEmpty(result))
            return 35353;
        try {
            JSONObject resultJson = new JSONObject(result);
            if (!JsonUtil.getBoolean(resultJson, "success", false))
                return 35352;
            // The version object sits two levels down, under data and then data again; if it is
            // absent the check counts as a failure.
            JSONObject dataJson = JsonUtil.getJSONObject(resultJson, "data", null);
            JSONObject versionJson = JsonUtil.getJSONObject(dataJson, "data", null);
            if (versionJson == null)
                return 35352;
            version = JsonUtil.getString(versionJson, "version", null);
            versionCode = JsonUtil.getInt(versionJson, "versionCode", 0);
            url = JsonUtil.getString(versionJson, "url", null);
            desc = JsonUtil.getString(versionJson, "desc", "");
        } catch (JSONException e) {
            e.printStackTrace();
            return 32357;
        }
        // 35350 is the only code onPostExecute treats as success; every other return value takes
        // the failure branch.
        return 35350;
    }

    @Override
    protected void onPostExecute(Integer resultCode) {
        if (resultCode != 35350) {
            if (!silent)
                Toast.makeText(context, R.string.checkfailed, Toast.LENGTH_SHORT).show();
        } else if (versionCode > currentVersionCode && !StringUtils2.isEmpty(url)) {
            showUpdateDialog();
        } else if (!silent) {
            Toast.makeText(context, R.string.latest, Toast.LENGTH_SHORT).show();
        }
    }

    private void showUpdateDialog() {
        dialog = new Dialog(context);
        dialog.setTitle(R.string.newversion);
        dialog.setContentView(R.layout.increment_popup_dialog);
        ((TextView) dialog.findViewById(R.id.app_version)).setText(context.getString(R.string.vnum) + version);
        ((TextView) dialog.findViewById(R.id.update_msg)).setText(desc);
        dialog.findViewById(R.id.update).setOnClickListener(this);
        dialog.findViewById(R.id.next_time).setOnClickListener(this);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Either button closes the dialog; only the update button starts the download.
        dialog.dismiss();
        if (v.getId() == R.id.update) {
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra("url", url);
            // The file name comes from the server's version string, so version 2.1 gives
            // fig_2.1.apk.
            intent.putExtra("fileName", "fig_" + version + ".apk");
            context.startService(intent);
        }
    }
}

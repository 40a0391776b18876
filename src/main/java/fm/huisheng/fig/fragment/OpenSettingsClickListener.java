/*
 * Starts the system application settings screen through the camera fragment, then cancels the
 * dialog that delivered the click.
 */
package fm.huisheng.fig.fragment;

import android.content.DialogInterface;
import android.content.Intent;

/*
 * Confirm dialog action: open application settings.
 */
class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    final CameraPreviewFragment fragment;

    OpenSettingsClickListener(CameraPreviewFragment frag) {
        this.fragment = frag;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("android.settings.APPLICATION_SETTINGS");
        this.fragment.startActivity(intent);
        // The null check lets the listener be invoked without a dialog; only the cancel is
        // skipped.
        if (dialog != null) {
            dialog.cancel();
        }
    }
}

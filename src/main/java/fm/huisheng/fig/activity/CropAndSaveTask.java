/*
 * Saves the crop view's current image and returns its path to the activity that started
 * PhotoEditActivity.
 */
package fm.huisheng.fig.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import fm.huisheng.fig.IntentKeys;
import fm.huisheng.fig.common.util.ImageSaver;
import fm.huisheng.fig.util.AppUtils;

class CropAndSaveTask implements Runnable {
    CropAndSaveTask(PhotoEditActivity _activity) {
        activity = _activity;
    }

    final PhotoEditActivity activity;

    @Override
    public void run() {
        // A fixed name, so each crop overwrites the previous file; the .png suffix makes
        // ImageSaver write PNG.
        final String localPath = AppUtils.getFigDirectory() + "cropAvatar" + ".png";
        Log.d("PhotoEditActivity", localPath);
        // Quality 100 is ignored for PNG, which is lossless.
        ImageSaver.INS.save(activity.cropView.getCropImage(),
                localPath, 100);
        Intent resultIntend = new Intent();
        resultIntend.putExtra(IntentKeys.AVATAR_PATH, localPath);
        // The result is set before finish so the caller's onActivityResult receives the path.
        activity.setResult(Activity.RESULT_OK, resultIntend);
        activity.finish();
    }
}

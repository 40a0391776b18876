/*
 * Handles the photo-source dialog on the settings screen. Item 0 launches the camera, item 1 opens
 * the system picker for JPEG images, and any other index does nothing. Results return to the
 * activity's onActivityResult with request code 200 or 300.
 */
package fm.huisheng.fig.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import fm.huisheng.fig.media.MediaFileFactory;

class PhotoSourceListener implements DialogInterface.OnClickListener {
    PhotoSourceListener(SettingActivity _activity) {
        activity = _activity;
    }

    final SettingActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The output uri is stored on the activity before launch because the camera writes
                // the picture there rather than returning it in the result data.
                activity.photoUri = MediaFileFactory.getPhotoUri();
                i.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
                activity.startActivityForResult(i, 200);
                break;
            case 1:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/jpeg");
                intent.putExtra("return-data", true);
                activity.startActivityForResult(intent, 300);
                break;
        }
    }
}

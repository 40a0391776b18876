/*
 * Starts an avatar-source activity from a two-item dialog: item 0 opens the camera and item 1
 * opens a JPEG picker. Results return to the owner under request codes 200 and 300.
 */
package fm.huisheng.fig.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import fm.huisheng.fig.media.MediaFileFactory;

class PhotoPickerDialogListener implements DialogInterface.OnClickListener {

	final SignUpNew3 owner;

	PhotoPickerDialogListener(SignUpNew3 owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			Intent intentFromCapture = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);

			// With EXTRA_OUTPUT set, the camera writes the photo to this URI, so it is kept on the
			// owner to still be available when the result arrives.
			owner.photoUri = MediaFileFactory.getPhotoUri();
			intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
					owner.photoUri);

			owner.startActivityForResult(intentFromCapture, 200);

			break;
		case 1:
			Intent intentFromGallery = new Intent();
			intentFromGallery.setAction(Intent.ACTION_GET_CONTENT);
			intentFromGallery.addCategory(Intent.CATEGORY_OPENABLE);
			intentFromGallery.setType("image/jpeg");
			owner.startActivityForResult(intentFromGallery, 300);
			break;
		default:
			break;
		}
	}

}

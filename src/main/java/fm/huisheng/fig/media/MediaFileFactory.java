/*
 * Builds timestamped paths for new photo, image and video files. It returns File objects or a file
 * Uri but never creates the files themselves.
 */
package fm.huisheng.fig.media;

import android.net.Uri;
import android.util.Log;

import fm.huisheng.fig.util.AppUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MediaFileFactory {
	
	public static Uri getPhotoUri() {
		File file = createPhotoFile();
		return Uri.fromFile(file);
	}
	
	/**
	 * Creates the temp folder under the app directory if needed and returns null if that fails.
	 * The yyyyMMdd_HHmmss stamp has one-second resolution, so two calls in the same second give
	 * the same path.
	 */
	public static File createImageFile() {
		final File f = new File(AppUtils.getFigDirectory());
		File d = new File(f, "temp");
		File file = null;

		if (!d.exists()) {
			if (!d.mkdirs()) {
				Log.d("CrazyCamera", "failed to create directory");
				return null;
			}
		}

		String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());

		String photoPath = d.getPath() + File.separator + "IMG_" + timestamp
				+ ".dat";

		file = new File(photoPath);
		return file;
	}

	/**
	 * Same steps as createImageFile, but with a VIDEO_ prefix and an .mp4 extension.
	 */
	public static File createVideoFile() {
		final File f = new File(AppUtils.getFigDirectory());
		File d = new File(f, "temp");
		File file = null;

		if (!d.exists()) {
			if (!d.mkdirs()) {
				Log.d("CrazyCamera", "failed to create directory");
				return null;
			}
		}

		String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());

		String videoPath = d.getPath() + File.separator + "VIDEO_" + timestamp
				+ ".mp4";

		file = new File(videoPath);
		return file;
	}
	
	
	/**
	 * Unlike the two temp-file methods, this neither checks nor creates its directory, which is
	 * the picture directory.
	 */
	public static File createPhotoFile() {
		final File d = new File(AppUtils.getPictureDirectory());
		
		String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());

		String photoPath = d.getPath() + File.separator + "fengpai_" + timestamp
				+ ".jpg";

		File file = new File(photoPath);
		return file;
	}
	
	
}

/*
 * Turns a content or file Uri into a filesystem path, or returns null when it cannot. On KitKat
 * and later, document Uris from the external storage, downloads and media providers are unpacked
 * from their document id. Except for primary external storage, those are then resolved by querying
 * the _data column through getDataColumn. Plain content Uris are queried the same way, and file
 * Uris return their path directly.
 */
package fm.huisheng.fig.media;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

@SuppressLint("NewApi")
public class FilePathResolver {

	public static String getPath(Context context, Uri uri) {
		boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

		if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
			if (isExternalStorageDocument(uri)) {
				String docId = DocumentsContract.getDocumentId(uri);
				// For example, "primary:DCIM/a.jpg" splits into type primary and DCIM/a.jpg, which
				// gives the external storage directory plus /DCIM/a.jpg; any other volume falls
				// through to the final null.
				String[] splits = docId.split(":");
				String type = splits[0];

				if ("primary".equalsIgnoreCase(type)) {
					return Environment.getExternalStorageDirectory() + "/"
							+ splits[1];
				}

			} else if (isDownloadsDocument(uri)) {
				// Only a numeric id maps to the public downloads table; any other id returns null.
				String id = DocumentsContract.getDocumentId(uri);
				try {
					Uri contentUri = ContentUris
							.withAppendedId(Uri.parse("content://downloads/public_downloads"),
									Long.valueOf(id));
					return getDataColumn(context, contentUri, null, null);
				} catch (NumberFormatException e) {
					return null;
				}
			} else if (isMediaDocument(uri)) {
				String docId = DocumentsContract.getDocumentId(uri);
				// For example "image:42" queries the Images table with _id=42. An unknown type
				// returns null.
				String[] splits = docId.split(":");
				String type = splits[0];

				Uri contentUri = null;
				if ("image".equals(type)) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if ("video".equals(type)) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if ("audio".equals(type)) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				} else {
					return null;
				}

				return getDataColumn(context, contentUri, "_id=?",
						new String[]{splits[1]});
			}

		} else if ("content".equalsIgnoreCase(uri.getScheme())) {
			return getDataColumn(context, uri, null, null);
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		return null;
	}

	/**
	 * Queries only the _data column and returns the first row's value. A null cursor or an empty
	 * result gives null, and the finally block closes the cursor even if the query or the column
	 * lookup throws.
	 */
	public static String getDataColumn(Context context, Uri uri,
			String selection, String selectionArgs[]) {
		Cursor cursor = null;
		String column = MediaStore.Images.Media.DATA;
		String projection[] = { column };

		try {
			cursor = context.getContentResolver().query(uri, projection,
					selection, selectionArgs, null);

			if (cursor == null) {
				return null;
			}

			if (cursor.moveToFirst()) {
				// Throws IllegalArgumentException if the provider's result has no _data column.
				int columnIndex = cursor.getColumnIndexOrThrow(column);
				return cursor.getString(columnIndex);
			} else {
				return null;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}

		}

	}

	/**
	 * Each of the three checks compares the Uri authority exactly with one provider's fixed
	 * authority string.
	 */
	public static boolean isExternalStorageDocument(Uri uri) {
		return "com.android.externalstorage.documents".equals(uri
				.getAuthority());
	}

	public static boolean isDownloadsDocument(Uri uri) {
		return "com.android.providers.downloads.documents".equals(uri
				.getAuthority());
	}

	public static boolean isMediaDocument(Uri uri) {
		return "com.android.providers.media.documents".equals(uri
				.getAuthority());
	}

}

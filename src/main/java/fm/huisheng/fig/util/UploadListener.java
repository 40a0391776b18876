/*
 * Callback for upload outcomes, run on the Handler passed to uploadFile.
 */
package fm.huisheng.fig.util;

public interface UploadListener {
	public void onUploadResult(boolean success);
}

/*
 * Callback receiving an upload result code and the uploaded URL or local path.
 */
package fm.huisheng.fig.task2;

public interface UploadResultListener {
	void onUploadResult(int resultCode, String url);
}

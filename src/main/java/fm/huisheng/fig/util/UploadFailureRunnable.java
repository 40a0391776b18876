/*
 * Tells the upload listener that the upload failed; posted by UploadCallback.onFailure.
 */
package fm.huisheng.fig.util;

class UploadFailureRunnable implements Runnable {
	final UploadCallback callback;
	
	UploadFailureRunnable(UploadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		this.callback.listener.onUploadResult(false);
	}
}

/*
 * Tells the upload listener that the upload succeeded; posted by UploadCallback.onSuccess.
 */
package fm.huisheng.fig.util;

class UploadSuccessRunnable implements Runnable {
	final UploadCallback callback;
	
	UploadSuccessRunnable(UploadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		 this.callback.listener.onUploadResult(true);
	}
}

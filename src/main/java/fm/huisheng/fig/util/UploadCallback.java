/*
 * Receives the Qiniu upload result and posts it to the caller's Handler, so the UploadListener
 * runs on that Handler's thread.
 */
package fm.huisheng.fig.util;

import android.os.Handler;

import com.qiniu.auth.JSONObjectRet;
import com.qiniu.utils.QiniuException;

import org.json.JSONObject;

class UploadCallback extends JSONObjectRet {
	final Handler handler;
	final UploadListener listener;
	final QiniuUploader uploader;
	
	UploadCallback(QiniuUploader uploader, Handler handler, UploadListener listener) {
		this.uploader = uploader;
		this.handler = handler;
		this.listener = listener;
	}

	@Override
	public void onSuccess(JSONObject obj) {
		System.out.println(obj.toString());
		// Posting rather than calling directly moves the listener call off the library's callback
		// thread.
		this.handler.post(new UploadSuccessRunnable(this));
	}

	@Override
	public void onFailure(QiniuException ex) {
		ex.printStackTrace();
		this.handler.post(new UploadFailureRunnable(this));
	}
}

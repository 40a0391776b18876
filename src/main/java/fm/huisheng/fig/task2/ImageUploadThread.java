/*
 * A worker thread that uploads one local file through QiniuUploader. It generates a key for the
 * given type, fetches an upload token and starts the upload. It reports a result code with either
 * the local path or the uploaded URL. Every result goes through postResult, which posts a
 * ResultRunnable to the supplied handler, so the listener runs on that handler's thread. The
 * upload outcome arrives later in onUploadResult, because this object is passed as the
 * UploadListener.
 */
package fm.huisheng.fig.task2;

import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import fm.huisheng.fig.common.util.ObjectUtils;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.pojo.response.QUptokenResponse;
import fm.huisheng.fig.util.QiniuUploader;
import fm.huisheng.fig.util.UploadListener;

import java.io.File;

public class ImageUploadThread extends Thread implements UploadListener {
	// type selects the upload key that is generated: 29957, 29958 or 29959
	UploadResultListener listener;
	private int type;
	private String path;
	private int resultCode;
	private String uploadedUrl;
	Handler handler;
	public ImageUploadThread(UploadResultListener listener, int type, String path, Handler handler) {
		this.listener = listener;
		this.type = type;
		this.path = path;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		String key;
		if(type == 29957) {
			key = QiniuUploader.INSTANCE.generateKey(29957);
		} else if(type == 29958) {
			key = QiniuUploader.INSTANCE.generateKey(29958);
		} else if(type == 29959) {
			key = QiniuUploader.INSTANCE.generateKey(29959);
		} else {
			// Any other type returns without posting anything, so the listener is never called.
			return;
		}
		// 35352 is the code for every token failure except the logged-in-elsewhere case, which
		// gets 32358.
		resultCode = 35352;
		// get up token
		QUptokenResponse response = QiniuUploader.INSTANCE.fetchUploadToken(key);
		if(ObjectUtils.isNull(response)) {
			postResult(resultCode, path);
		} else {
			if(!response.getSuccess()) {
				postResult(resultCode, path);
			} else {
				if(response.getExpire()) {
					postResult(resultCode, path);
				} else {
					if(response.getLoginOther()) {
						resultCode = 32358;
						postResult(resultCode, path);
					} else {
						// every data is ok. begin upload
						String upToken = response.getUpToken();
						if(StringUtils2.isEmpty(upToken)) {
							postResult(resultCode, path);
						} else {
							Log.d("FigUpImageTask", "key is " + key);
							Log.d("FigUpImageTask", "token received");
							QiniuUploader.INSTANCE.uploadFile(Uri.fromFile(new File(path)), upToken, key, handler, this);
							// The public URL is built from the same key; onUploadResult reports it
							// on success.
							uploadedUrl = "http://media.example/" + key;
						}
					}
				}
			}
		}
	}

	@Override
	public void onUploadResult(boolean isSuccess) {
		// A failure reports 32557 with the local path, so the caller can still find the file; a
		// success reports 35350 with the uploaded URL.
		if(!isSuccess) {
			resultCode = 32557;
			postResult(resultCode, path);
		} else {
			resultCode = 35350;
			postResult(resultCode, uploadedUrl);
		}
		
	}	
	
	private void postResult(int resultCode, String url) {
		handler.post(new ResultRunnable(this, resultCode, url));
	}
}

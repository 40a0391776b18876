// Stand-in for cn.sharesdk.framework.Platform (Mob ShareSDK, no served package). There is no
// WeChat client here, so share completes at once: on a background thread, as the SDK reports, the
// listener's onComplete gets ACTION_SHARE and the shared fields (title, text, url, imageData).
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.HashMap;

public abstract class Platform {

	public static final int ACTION_SHARE = 9;

	private PlatformActionListener listener;

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(ShareParams params) {
		final PlatformActionListener receiver = listener;
		final HashMap<String, Object> shared = new HashMap<String, Object>(params.fields);
		new Thread(() -> {
			Log.d("ShareSDK", getClass().getSimpleName() + " shared " + shared.keySet() + " url " + shared.get("url"));
			if (receiver != null) {
				receiver.onComplete(Platform.this, ACTION_SHARE, shared);
			}
		}, "ShareSDK").start();
	}

	public static class ShareParams {

		final HashMap<String, Object> fields = new HashMap<String, Object>();

		public void setTitle(String title) {
			fields.put("title", title);
		}

		public void setText(String text) {
			fields.put("text", text);
		}

		public void setUrl(String url) {
			fields.put("url", url);
		}

		public void setImageData(Bitmap imageData) {
			fields.put("imageData", imageData);
		}
	}
}

/*
 * compareFace hashes the photo with ImageHasher, scores it against the template and leaves
 * faceFound set for isFaceFound. fetchPhotoScore and reportPhotoScore both send that score through
 * requestPhotoScore and differ only in the report flag; only the fetch uses the reply.
 */
package fm.huisheng.fig.task2;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import fm.huisheng.fig.DeviceIdManager;
import fm.huisheng.fig.common.util.JsonUtil;
import fm.huisheng.fig.common.util.StringUtils2;
import fm.huisheng.fig.pojo.FaceTemplate;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.AppUtils;
import fm.huisheng.fig.util.ImageHasher;

import org.json.JSONObject;

/**
 * 模仿脸比对：照片的感知哈希与模板的哈希(pphash/fphash)比较得出 0-100 的相似度，
 * 并向服务器查询/上报该分数
 */
public class FaceComparator {
	private Context context;
	/**
	 * Result of the latest compareFace call, and false until compareFace has run.
	 */
	private boolean faceFound;

	public FaceComparator(Context context) {
		this.context = context;
	}

	/**
	 * @return 相似度 0-100，取与模板两个哈希中较接近的一个
	 */
	public int compareFace(Bitmap photo, FaceTemplate template) {
		ImageHasher hasher = new ImageHasher();
		String hash = hasher.computeHash(photo, context);
		// Starting at the hash length, the largest possible distance, means that when both
		// template hashes are empty the score is 0 and faceFound is false.
		int best = hash.length();
		for (String templateHash : new String[] { template.getPphash(), template.getFphash() }) {
			if (!StringUtils2.isEmpty(templateHash)) {
				best = Math.min(best, hasher.hammingDistance(hash, templateHash));
			}
		}
		// 比随机图片(约一半位不同)更接近才算找到了脸
		faceFound = best < hash.length() / 2;
		// Integer arithmetic truncates: a 64-character hash at distance 10 gives 100 - 1000/64 =
		// 100 - 15 = 85, and since 10 < 32, faceFound is set.
		return 100 - best * 100 / hash.length();
	}

	public boolean isFaceFound() {
		return faceFound;
	}

	/**
	 * @return 打败了百分之多少的人，失败为 -1
	 */
	public int fetchPhotoScore(int score, FaceTemplate template) {
		return requestPhotoScore(score, template, 0);
	}

	public void reportPhotoScore(int score, FaceTemplate template) {
		requestPhotoScore(score, template, 1);
	}

	private int requestPhotoScore(int score, FaceTemplate template, int report) {
		AppPreferences prefs = AppPreferences.getInstance(context);
		// Alternating key and value entries, with the report flag 0 for a fetch and 1 for a
		// report.
		String[] params = new String[] { "ver", prefs.getAppVersionName(),
				"mobile", prefs.getFullPhoneNumber(), "ucookie", prefs.getUserCookie(),
				"did", DeviceIdManager.loadDeviceId(), "template_id", template.getId(),
				"score", String.valueOf(score), "report", String.valueOf(report) };
		String result = AppUtils.httpPostPairs("https://app-backend.example/api/user/photoScore", params);
		if (StringUtils2.isEmpty(result)) {
			return -1;
		}
		try {
			JSONObject json = new JSONObject(result);
			JSONObject data = JsonUtil.getJSONObject(json, "data", null);
			// expire and loginOther default to true, so a reply missing either key is treated as a
			// failure and gives -1.
			if (!JsonUtil.getBoolean(json, "success", false) || data == null
					|| JsonUtil.getBoolean(data, "expire", true) || JsonUtil.getBoolean(data, "loginOther", true)) {
				return -1;
			}
			// beat sits one level deeper, in data.data, and falls back to -1 when absent.
			return JsonUtil.getInt(JsonUtil.getJSONObject(data, "data", null), "beat", -1);
		} catch (Exception e) {
			Log.d("FaceComparator", "photoScore failed", e);
			return -1;
		}
	}
}

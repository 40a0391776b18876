// Stand-in for cn.sharesdk.framework.ShareSDK (Mob ShareSDK, no served package). initSDK sets up
// the platforms this app shares to (WeChat Moments only); getPlatform hands one out by its NAME.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class ShareSDK {

	private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();

	public static synchronized void initSDK(Context context) {
		if (platforms.isEmpty()) {
			platforms.put(WechatMoments.NAME, new WechatMoments());
		}
	}

	/** The platform of that name, or null before initSDK or for a platform not set up. */
	public static synchronized Platform getPlatform(String name) {
		return platforms.get(name);
	}
}

// Stand-in for cn.sharesdk.wechat.moments.WechatMoments, ShareSDK's WeChat Moments platform (no
// served package). Shares as Platform does; its ShareParams add WeChat's shareType (4: web page).
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments extends Platform {

	public static final String NAME = "WechatMoments";

	public static class ShareParams extends Platform.ShareParams {

		public int shareType;
	}
}

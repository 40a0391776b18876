// Stand-in for cn.sharesdk.framework.PlatformActionListener (Mob ShareSDK, no served package): the
// callbacks of a Platform action such as share.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

	void onComplete(Platform platform, int action, HashMap<String, Object> result);

	void onError(Platform platform, int action, Throwable throwable);

	void onCancel(Platform platform, int action);
}

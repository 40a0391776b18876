/*
 * Returns one identifier per install: a random UUID string on the first call, then the stored
 * value on every later call.
 */
package fm.huisheng.fig;

import fm.huisheng.fig.util.AppPreferences;

import java.util.UUID;

/**
 * 本次安装的设备 id：首次生成后存入 AppPreferences，之后一直不变
 */
public class DeviceIdManager {

	/**
	 * Static synchronized, so two first callers run one after the other and the second finds the
	 * first one's saved id rather than saving a different one.
	 */
	public static synchronized String loadDeviceId() {
		AppPreferences prefs = AppPreferences.getInstance(MyApplication.getInstance());
		String deviceId = prefs.getDeviceId();
		if (deviceId == null) {
			deviceId = UUID.randomUUID().toString();
			prefs.saveDeviceId(deviceId);
		}
		return deviceId;
	}
}

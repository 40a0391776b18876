// Stand-in for cn.smssdk.SMSSDK, the Mob SMS verification SDK (a sign-in service with no served
// package). No SMS leaves the machine: getVerificationCode makes a random 4-digit code and keeps it
// per country code and phone number, where lastCodeFor reads it as the phone's inbox would show it;
// submitVerificationCode checks a code against it; getSupportedCountries lists the calling codes
// this service reaches. Results go to every registered EventHandler on a background thread, as the
// SDK delivers them.
package cn.smssdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SMSSDK {

	public static final int EVENT_GET_SUPPORTED_COUNTRIES = 1;
	public static final int EVENT_GET_VERIFICATION_CODE = 2;
	public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;

	public static final int RESULT_COMPLETE = -1;
	public static final int RESULT_ERROR = 0;

	/** Calling codes the service sends to. */
	private static final List<String> ZONES = Arrays.asList("86", "852", "853", "886", "1", "44",
			"81", "82", "65", "60", "61", "64", "66", "84", "63", "62", "91", "49", "33", "39", "34",
			"7", "55", "52", "54", "971", "966", "27", "20", "90", "31", "41", "46", "47", "45", "358",
			"353", "43", "32", "351", "30", "48", "380", "92", "880", "94", "977", "95", "855", "856",
			"976");

	private static final List<EventHandler> handlers = new ArrayList<EventHandler>();
	/** Last code sent, by country code + " " + phone. */
	private static final Map<String, String> inbox = new ConcurrentHashMap<String, String>();
	private static final Random random = new Random();
	private static final ExecutorService events = Executors.newSingleThreadExecutor(r -> {
		Thread thread = new Thread(r, "SMSSDK");
		thread.setDaemon(true);
		return thread;
	});
	private static String appKey;

	public static void initSDK(Context context, String appKey, String appSecret) {
		SMSSDK.appKey = appKey;
	}

	public static void registerEventHandler(EventHandler handler) {
		synchronized (handlers) {
			if (!handlers.contains(handler)) {
				handlers.add(handler);
			}
		}
	}

	public static void unregisterEventHandler(EventHandler handler) {
		boolean removed;
		synchronized (handlers) {
			removed = handlers.remove(handler);
		}
		if (removed) {
			handler.onUnregister();
		}
	}

	public static void unregisterAllEventHandler() {
		List<EventHandler> removed;
		synchronized (handlers) {
			removed = new ArrayList<EventHandler>(handlers);
			handlers.clear();
		}
		for (EventHandler handler : removed) {
			handler.onUnregister();
		}
	}

	/** Delivers the list of countries, each a HashMap whose "zone" is its calling code. */
	public static void getSupportedCountries() {
		checkInit();
		ArrayList<HashMap<String, Object>> countries = new ArrayList<HashMap<String, Object>>();
		for (String zone : ZONES) {
			HashMap<String, Object> country = new HashMap<String, Object>();
			country.put("zone", zone);
			countries.add(country);
		}
		deliver(EVENT_GET_SUPPORTED_COUNTRIES, RESULT_COMPLETE, countries);
	}

	public static void getVerificationCode(String country, String phone) {
		checkInit();
		if (!ZONES.contains(country)) {
			deliver(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, new Throwable("不支持的国家区号: " + country));
			return;
		}
		inbox.put(country + " " + phone, String.format("%04d", random.nextInt(10000)));
		deliver(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
	}

	public static void submitVerificationCode(String country, String phone, String code) {
		checkInit();
		if (code != null && code.equals(inbox.get(country + " " + phone))) {
			deliver(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_COMPLETE, null);
		} else {
			deliver(EVENT_SUBMIT_VERIFICATION_CODE, RESULT_ERROR, new Throwable("验证码错误"));
		}
	}

	/** The last code sent to this phone, as its SMS inbox shows it; null if none was sent. */
	public static String lastCodeFor(String country, String phone) {
		return inbox.get(country + " " + phone);
	}

	private static void checkInit() {
		if (appKey == null) {
			throw new IllegalStateException("SMSSDK.initSDK has not been called");
		}
	}

	private static void deliver(final int event, final int result, final Object data) {
		events.execute(() -> {
			List<EventHandler> receivers;
			synchronized (handlers) {
				receivers = new ArrayList<EventHandler>(handlers);
			}
			for (EventHandler handler : receivers) {
				handler.afterEvent(event, result, data);
			}
		});
	}
}

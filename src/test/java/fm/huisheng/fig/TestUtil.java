/*
 * Holds two static helpers: waitFor polls by pumping the main looper between checks, and resetApp
 * clears singletons directly through their fields.
 */
package fm.huisheng.fig;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.robolectric.util.ReflectionHelpers;

import fm.huisheng.fig.chat.ChatConnectionManager;
import fm.huisheng.fig.util.AppPreferences;
import fm.huisheng.fig.util.FigDatabase;
import fm.huisheng.fig.util.SoundPlayer;

/**
 * Shared waits for tests whose work runs on background threads (AsyncTask, stand-ins, the server),
 * and the reset of the app's statics an earlier test left.
 */
public final class TestUtil {

	private TestUtil() {
	}

	/**
	 * Runs the main looper's due tasks until done holds, giving background threads time in between,
	 * for at most timeoutMs of real time. Returns whether done held.
	 */
	public static boolean waitFor(BooleanSupplier done, long timeoutMs) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			// Idling first lets results posted by background threads reach the main thread before
			// done is tested.
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return true;
			}
			// done is checked before the deadline, so a condition that turns true on the last pass
			// still counts; each miss costs 20 ms of sleep.
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(20);
		}
	}

	/**
	 * Clears the statics an earlier test's app left (login, database, chat connection, sounds) and
	 * marks the app as in the foreground, so a screen opened directly does not restart the app.
	 */
	public static void resetApp() {
		AppPreferences.instance = null;
		FigDatabase.reset();
		if (ChatConnectionManager.instance != null) {
			ChatConnectionManager.instance.disconnect();
			ChatConnectionManager.instance = null;
		}
		ChatConnectionManager.appContext = null;
		// These statics are set by name through reflection, so renaming the fields breaks this
		// only when the test runs.
		ReflectionHelpers.setStaticField(SoundPlayer.class, "instance", null);
		ReflectionHelpers.setStaticField(SoundPlayer.class, "lastPlayTime", 0L);
		MyApplication.setInForeground(true);
	}
}

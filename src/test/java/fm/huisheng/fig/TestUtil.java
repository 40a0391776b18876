package fm.huisheng.fig;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Shared waits for tests whose work runs on background threads (AsyncTask, stand-ins, the server). */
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
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return true;
			}
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(20);
		}
	}
}

/*
 * Logging hook whose body is empty, so every message passed in is discarded.
 */
package fm.huisheng.fig.util;

public class DebugLog {
	
	public static void log(String info) {
	}
	
}

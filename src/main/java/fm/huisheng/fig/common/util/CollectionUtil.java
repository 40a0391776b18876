/*
 * Null-tolerant emptiness check.
 */
package fm.huisheng.fig.common.util;

import java.util.Collection;

public class CollectionUtil {
	public static boolean isEmpty(Collection<?> c) {
		// Null and empty both return true.
		return c == null || c.isEmpty();
	}
}

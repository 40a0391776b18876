/*
 * Null and emptiness checks that work on any object type.
 */
package fm.huisheng.fig.common.util;

import java.util.Collection;

public class ObjectUtils {
	public static boolean isNull(Object o) {
		return o == null;
	}

	// null、空字符串或空集合均为空
	public static boolean isEmpty(Object o) {
		if (o instanceof CharSequence)
			return ((CharSequence) o).length() == 0;
		if (o instanceof Collection)
			return ((Collection<?>) o).isEmpty();
		// Any other non-null object, such as an empty array or map, counts as not empty.
		return o == null;
	}
}

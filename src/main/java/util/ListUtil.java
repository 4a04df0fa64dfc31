/*
 * Null-safe emptiness checks: null and zero length both count as empty, for strings and for lists.
 */
package util;

import java.util.List;

public class ListUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}

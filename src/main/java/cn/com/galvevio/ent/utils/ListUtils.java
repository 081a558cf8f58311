/*
 * Null-safe emptiness test for any collection, so callers need no separate null check.
 */
package cn.com.galvevio.ent.utils;

import java.util.Collection;

public class ListUtils {

    /**
     * True for a null or empty collection.
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}

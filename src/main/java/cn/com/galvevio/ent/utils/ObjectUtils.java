package cn.com.galvevio.ent.utils;

public class ObjectUtils {
    private ObjectUtils() {
        // Throws even when reached through reflection, so no instance can exist.
        throw new AssertionError();
    }

    /**
     * Returns {@code true} if the arguments are equal to each other and {@code false} otherwise.
     * Consequently, if both arguments are {@code null}, {@code true} is returned and if exactly one
     * argument is {@code null}, {@code false} is returned.  Otherwise, equality is determined by
     * using the {@link Object#equals equals} method of the first argument.
     *
     * @param a an object
     * @param b an object to be compared with {@code a} for equality
     * @return {@code true} if the arguments are equal to each other
     * @see Object#equals(Object)
     */
    public static boolean equal(Object a, Object b) {
        return a == b || (a == null ? b == null : a.equals(b));
    }

    public static String toStringSafe(Object base) {
        if (base == null) {
            return "";
        } else if (base instanceof String) {
            return (String) base;
        } else {
            return base.toString();
        }
    }

    public static Long[] toLongObjects(long[] values) {
        Long[] aL = new Long[values.length];
        for (int i = 0; i < values.length; i++)
            aL[i] = values[i];

        return aL;
    }

    public static long[] toPrimitiveLongs(Long[] values) {
        long[] l = new long[values.length];
        // A null element throws NullPointerException while unboxing; the same holds for
        // toPrimitiveInts.
        for (int i = 0; i < values.length; i++)
            l[i] = values[i];

        return l;
    }

    public static Integer[] toIntegerObjects(int[] values) {
        Integer[] aI = new Integer[values.length];
        for (int i = 0; i < values.length; i++)
            aI[i] = values[i];

        return aI;
    }

    public static int[] toPrimitiveInts(Integer[] values) {
        int[] I = new int[values.length];
        for (int i = 0; i < values.length; i++)
            I[i] = values[i];

        return I;
    }

    /**
     * Nulls sort first, and two nulls are equal. A non-null v1 must be Comparable, or the cast
     * throws ClassCastException.
     */
    public static <V> int compareNullable(V v1, V v2) {
        if (v1 == null) {
            return v2 == null ? 0 : -1;
        }
        return v2 == null ? 1 : (((Comparable<V>) v1).compareTo(v2));
    }
}

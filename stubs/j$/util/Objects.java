package j$.util;

/** Stand-in for the desugaring library's Objects: hands each call on to java.util.Objects. */
public final class Objects {
    private Objects() {}

    public static boolean equals(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }

    public static int hash(Object... values) {
        return java.util.Objects.hash(values);
    }

    public static String toString(Object o) {
        return java.util.Objects.toString(o);
    }

    public static boolean nonNull(Object obj) {
        return obj != null;
    }

    public static <T> T requireNonNull(T obj) {
        return java.util.Objects.requireNonNull(obj);
    }

    public static int checkIndex(int index, int length) {
        return java.util.Objects.checkIndex(index, length);
    }
}

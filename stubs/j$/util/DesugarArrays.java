package j$.util;

import j$.util.stream.Stream;
import java.util.Arrays;

/** Stand-in for the desugaring library's DesugarArrays: hands on to java.util.Arrays. */
public final class DesugarArrays {
    private DesugarArrays() {}

    public static <T> Stream<T> stream(T[] array) {
        return Stream.wrap(Arrays.stream(array));
    }
}

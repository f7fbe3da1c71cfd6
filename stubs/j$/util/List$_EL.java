package j$.util;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Stand-in for the desugaring library's List$_EL: List's default methods as statics. */
public final class List$_EL {
    private List$_EL() {}

    public static <T> void sort(List<T> list, Comparator<? super T> comparator) {
        Collections.sort(list, comparator);
    }
}

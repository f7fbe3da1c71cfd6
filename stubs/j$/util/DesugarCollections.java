package j$.util;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Stand-in for the desugaring library's DesugarCollections: hands on to java.util.Collections. */
public final class DesugarCollections {
    private DesugarCollections() {}

    public static <T> List<T> synchronizedList(List<T> list) {
        return Collections.synchronizedList(list);
    }

    public static <T> Collection<T> unmodifiableCollection(Collection<? extends T> c) {
        return Collections.unmodifiableCollection(c);
    }

    public static <T> List<T> unmodifiableList(List<? extends T> list) {
        return Collections.unmodifiableList(list);
    }

    public static <K, V> Map<K, V> unmodifiableMap(Map<? extends K, ? extends V> map) {
        return Collections.unmodifiableMap(map);
    }
}

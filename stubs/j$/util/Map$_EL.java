package j$.util;

import java.util.Map;
import java.util.function.BiConsumer;

/** Stand-in for the desugaring library's Map$_EL: Map's default methods as statics. */
public final class Map$_EL {
    private Map$_EL() {}

    public static <K, V> V getOrDefault(Map<K, V> map, Object key, V defaultValue) {
        V value = map.get(key);
        return value != null || map.containsKey(key) ? value : defaultValue;
    }

    public static <K, V> void forEach(Map<K, V> map, BiConsumer<? super K, ? super V> action) {
        for (Map.Entry<K, V> entry : map.entrySet()) {
            action.accept(entry.getKey(), entry.getValue());
        }
    }
}

package j$.util.concurrent;

/** Stand-in for the desugaring library's ConcurrentHashMap: java.util.concurrent's, as it is. */
public class ConcurrentHashMap<K, V> extends java.util.concurrent.ConcurrentHashMap<K, V> {
}

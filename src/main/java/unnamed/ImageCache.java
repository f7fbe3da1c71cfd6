/*
 * Two static concurrent collections, the loaded drawables by key and the keys still loading,
 * shared so that several threads can read and change them without locking.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The images already loaded, by key, and the keys whose loads are still running. */
public final class ImageCache {

    private ImageCache() {}

    /** Loaded images by key. */
    public static final Map<Object, BitmapDrawable> a = new ConcurrentHashMap<>();
    /** Keys whose loads are running. */
    public static final Set<Object> b = ConcurrentHashMap.newKeySet();
}

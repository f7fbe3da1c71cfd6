/*
 * Shared state for LoadableIncrementer listeners: a counter of loads in progress, plus a
 * WeakHashMap whose keys are held weakly.
 */
package unnamed;

import java.util.WeakHashMap;

public final class LoadableCollector {
    public static final LoggerFactory logger =
            LoggerFactory.create("com/google/android/apps/betterbug/util/loadable/LoadableCollector");

    public final WeakHashMap listeners;
    public final MutableValue counter;

    public LoadableCollector() {
        counter = new MutableValue();
        listeners = new WeakHashMap();
    }
}

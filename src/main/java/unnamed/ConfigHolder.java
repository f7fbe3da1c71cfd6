/*
 * A value holder that implements ConfigProvider2 by overriding get(), so the interface's other
 * names reach value through their default chain. create also records every holder it makes in a
 * shared list.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds one configuration object and hands it out on each get(): a flags object, or the name of a
 * metrics log source.
 */
public final class ConfigHolder implements ConfigProvider2 {
    /** Every log-source configuration made by create(), in order. */
    public static final List<ConfigHolder> items = new CopyOnWriteArrayList<>();

    public final Object value;

    /** The configuration of the app's metrics log source of that name. */
    public static ConfigHolder create(Context context, String logSource) {
        // The context is not used; the log source name itself becomes the held value.
        ConfigHolder holder = new ConfigHolder(logSource);
        // items is a CopyOnWriteArrayList, so concurrent adds need no outside lock and iteration
        // sees a snapshot. Nothing removes entries, so the list grows with each call.
        items.add(holder);
        return holder;
    }

    public ConfigHolder(Object value) {
        this.value = value;
    }

    @Override
    public final Object get() {
        return value;
    }
}

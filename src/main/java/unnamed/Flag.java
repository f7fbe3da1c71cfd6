/*
 * Configuration flag whose value is the default from code. A message flag decodes its Base64
 * default, parses it, and caches the result until a static generation counter moves. The context
 * is set once at start, and e() bumps the counter so that message flags parse again.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

/**
 * One configuration flag: a name in a namespace and the default that the code gives it. With no
 * flag server, get() returns that default; a proto flag's default is the encoded message, parsed
 * once with the flag's parser.
 */
public final class Flag implements FlagValue {
    /** The application context, set once at app start. */
    static volatile Context context;

    /** Bumped by {@link #e()}; a proto flag parses its value again when this changes. */
    private static volatile int generation;

    /** The namespace of an app flag; null for a flag of a client library's flag group. */
    public final FlagsNamespace namespace;
    public final String name;
    private final Object defaultValue;
    private final FlagValueParser parser;
    /**
     * Cached parse of the default, guarded by this flag's lock.
     */
    private Object parsedValue;
    /**
     * Starts at -1 while the counter starts at 0, so the first get() always parses.
     */
    private int parsedGeneration = -1;

    Flag(FlagsNamespace namespace, String name, Object defaultValue, FlagValueParser parser) {
        this.namespace = namespace;
        this.name = name;
        this.defaultValue = defaultValue;
        this.parser = parser;
    }

    /** Gives flags the application context; called once from Application.onCreate. */
    public static void initialize(Context appContext) {
        // Falls back to the given context when it has no application context.
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    /** Drops the values read so far, so that each flag reads its value again. */
    public static void e() {
        // Only bumps the counter; flags parse again on their next get(), so a flag parsed at
        // counter 0 parses again once the counter is 1.
        generation++;
    }

    /** Returns the flag's value: a Boolean, Long, Double, String or, for a proto flag, the message. */
    @Override
    public Object get() {
        // A plain flag returns its default directly, without locking.
        if (parser == null) {
            return defaultValue;
        }
        synchronized (this) {
            if (parsedGeneration != generation) {
                // The default must be a Base64 String; bad Base64 throws IllegalArgumentException,
                // leaving the cache and its generation unchanged, so the next get() tries again.
                parsedValue = parser.parse(Base64.decode((String) defaultValue, Base64.DEFAULT));
                parsedGeneration = generation;
            }
            return parsedValue;
        }
    }

    /** The value does not depend on the app that reads it. */
    @Override
    public Object getValue(Context appContext) {
        return get();
    }
}

/*
 * Keeps four final references fixed at construction, next to CLIENT_VERSION, a compile-time
 * constant that is the same for every logger.
 */
package unnamed;

import android.content.Context;

/**
 * A metrics event logger for one log source, named by its log source name; events go to its sink
 * when it has one.
 */
public final class EventLogger {
    /** The version of this logger client, sent with every event. */
    public static final int CLIENT_VERSION = 1;

    public final Context context;
    public final String logSource;
    public final LoggerOptions options;
    /**
     * The constructor does not check it, so a logger can be made with a null sink.
     */
    public final LogSink sink;

    public EventLogger(Context context, String logSource, LoggerOptions options, LogSink sink) {
        this.context = context;
        this.logSource = logSource;
        this.options = options;
        this.sink = sink;
    }
}

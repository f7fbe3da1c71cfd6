/*
 * Starts each builder with LoggerOptions.DEFAULT and no sink; setOptions returns the builder
 * itself so calls can be chained.
 */
package unnamed;

import android.content.Context;

/** Collects the parts of an {@link EventLogger}: context, log source, options and sink. */
public final class EventLoggerBuilder {
    public final Context context;
    public final String logSource;
    public LoggerOptions options = LoggerOptions.DEFAULT;
    /**
     * Has no setter, so it is assigned directly.
     */
    public LogSink sink;

    public EventLoggerBuilder(Context context, String logSource) {
        this.context = context;
        this.logSource = logSource;
    }

    public EventLoggerBuilder setOptions(LoggerOptions options) {
        this.options = options;
        return this;
    }
}

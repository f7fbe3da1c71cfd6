/*
 * Three final references, made by EventSourceBuilder.build; the constructor checks none of them
 * for null.
 */
package unnamed;

import android.content.Context;
import java.util.concurrent.ExecutorService;

/**
 * The source of metric events: the app context, the executor that it logs on and its configuration.
 */
public final class EventSource {
    public final Context context;
    public final ExecutorService executor;
    public final EventSourceConfig config;

    public EventSource(Context context, ExecutorService executor, EventSourceConfig config) {
        this.context = context;
        this.executor = executor;
        this.config = config;
    }
}

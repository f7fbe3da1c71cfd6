/*
 * The context arrives through setContext, the executor and config through public fields; build
 * passes all three as they stand, null if never set.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;

/** Builds an {@link EventSource} from the context, executor and configuration set on it. */
public final class EventSourceBuilder {
    private Context context;
    public ExecutorService executor;
    public EventSourceConfig config;

    public void setContext(Context context) {
        this.context = context;
    }

    public EventSource build() {
        // Each call makes a new EventSource from the current values.
        return new EventSource(context, executor, config);
    }
}

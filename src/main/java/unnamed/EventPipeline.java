/*
 * Pairs an EventBuilder with a Context in two final fields; the Context field is the one named
 * sink.
 */
package unnamed;

import android.content.Context;

/** The path of metric events: their builder and the context where they go. */
public final class EventPipeline {
    public final EventBuilder events;
    public final Context sink;

    public EventPipeline(EventBuilder events, Context sink) {
        this.events = events;
        this.sink = sink;
    }
}

package unnamed;

/** The configuration of an {@link EventSource}. */
public final class EventSourceConfig {
}

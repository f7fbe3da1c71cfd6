package unnamed;

/** Provides the {@link EventSourceConfig}. */
public interface EventSourceConfigFactory extends Provider2<EventSourceConfig> {
}

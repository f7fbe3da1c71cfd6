package unnamed;

/** Where an {@link EventLogger} writes its events. */
public interface LogSink {
}

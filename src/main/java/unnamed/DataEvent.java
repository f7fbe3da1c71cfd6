package unnamed;

/** Data that the drawing engine reports to its listeners. */
public final class DataEvent {
}

package unnamed;

/** An update that the drawing engine reports to its listeners. */
public final class UpdateEvent {
}

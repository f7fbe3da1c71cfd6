package unnamed;

/** The settings of the call tracker. */
public final class TrackerSettings {
}

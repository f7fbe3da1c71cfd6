package unnamed;

/** Builds the app's metric events; the application's component makes a new one on each request. */
public final class EventBuilder {
}

package unnamed;

/** The clock that the build-info and credential bindings read the time from. */
public final class TimeSource {
}

package unnamed;

/** Names the survey flag set that the survey library reads; each instance is its own key. */
public final class FlagKey {
}

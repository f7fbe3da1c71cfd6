package unnamed;

/** The state source that a {@link StateHolder} hands on to. */
public interface StateDelegate {
}

package unnamed;

/** Another name for a flow of values; see {@link CardFlow}. */
public interface kaz extends CardFlow {
}

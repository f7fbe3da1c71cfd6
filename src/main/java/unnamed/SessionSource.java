package unnamed;

/**
 * Supplies a HeartBeatStore through getSession.
 */
public interface SessionSource {
	HeartBeatStore getSession();

	/** The session's cards, as a flow; a source without cards gives a flow that ends at once. */
	default kaz flow() {
		return (collector, continuation) -> jqr.a;
	}
}

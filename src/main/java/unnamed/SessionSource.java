package unnamed;

/**
 * Supplies a HeartBeatStore through getSession.
 */
public interface SessionSource {
	HeartBeatStore getSession();
}

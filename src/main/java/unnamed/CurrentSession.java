package unnamed;

/** The session that the user is in now. */
public interface CurrentSession {
}

package unnamed;

/**
 * The value that a {@link ResultHandler} receives together with a survey's {@link ShowResult}
 * (DispatchRunnable2 kind 15). It carries nothing of its own.
 */
public final class iiq {
}

package unnamed;

/**
 * Gives access to an InkEngine instance.
 */
public interface HandleProvider {
    InkEngine getHandle();
}

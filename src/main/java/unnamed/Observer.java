package unnamed;

/**
 * A {@link LoadableListener} under the name the cards and list screens use for it.
 */
public interface Observer extends LoadableListener {
}

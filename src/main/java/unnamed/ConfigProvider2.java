package unnamed;

/**
 * Supplies a set of flags: the object whose getters read them. One version of the code calls the
 * method get() and another getConfig(); a supplier implements one of the two, and the other hands
 * on to it.
 */
public interface ConfigProvider2 {
    default Object get() {
        return getConfig();
    }

    /** The same as {@link #get()}. */
    default Object getConfig() {
        return get();
    }
}

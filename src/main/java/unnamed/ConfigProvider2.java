/*
 * The four defaults form a cycle: get calls create, create calls getConfig, getConfig calls
 * getSettings, and getSettings calls get.
 */
package unnamed;

/**
 * Supplies a set of flags: the object whose getters read them. The versions of the code call the
 * method get(), getConfig(), getSettings() or create(); a supplier implements one of the four, and
 * the others hand on to it.
 */
public interface ConfigProvider2 {
    /**
     * An implementer must override at least one of the four; if it overrides none, any call
     * recurses until StackOverflowError.
     */
    default Object get() {
        return create();
    }

    /** The same as {@link #get()}. */
    default Object getConfig() {
        return getSettings();
    }

    /** The same as {@link #get()}. */
    default Object getSettings() {
        return get();
    }

    /** The same as {@link #get()}. */
    default Object create() {
        return getConfig();
    }
}

/*
 * A one-way switch: the first init sets locked, every later init throws IllegalStateException, and
 * nothing ever resets it.
 */
package unnamed;

/** The default options of image requests; {@link #init} fixes them once they are set up. */
public final class OptionsHolder {
    private boolean locked;

    /** Fixes the options: a second call fails. */
    public void init() {
        if (locked) {
            throw new IllegalStateException("Options are already fixed");
        }
        locked = true;
    }
}

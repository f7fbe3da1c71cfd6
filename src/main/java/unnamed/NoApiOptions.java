/*
 * One shared instance stands for "no options"; the private constructor allows no others.
 */
package unnamed;

/** The options of a client API that takes none. */
public final class NoApiOptions {
    public static final NoApiOptions INSTANCE = new NoApiOptions();

    private NoApiOptions() {
    }
}

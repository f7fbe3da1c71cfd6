/*
 * Creates one UsageState with the component and returns that same object from every a() call.
 */
package unnamed;

/** Hands out the usage state of a tab ({@link #a}). */
public final class UsageComponent {
    private final UsageState state = new UsageState();

    public UsageState a() {
        return state;
    }
}

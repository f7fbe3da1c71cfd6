package unnamed;

/** How a {@link MenuHolder} popup shows its items. */
public final class MenuParams {
    /** Whether the items show their icons beside their titles. */
    public boolean showIcons;
}

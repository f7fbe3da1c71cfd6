/*
 * An immutable wrapper for the theme resource id that the menu is drawn with.
 */
package unnamed;

/** The account menu's look: the theme it is drawn with. */
public final class AccountMenuStyle {
    public final int themeResId;

    public AccountMenuStyle(int themeResId) {
        this.themeResId = themeResId;
    }
}

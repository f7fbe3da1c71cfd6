/*
 * Holds a profile's id and display name; both are fixed when the object is made.
 */
package unnamed;

/** One profile of a {@link ProfileList}: its id and display name. */
public final class ProfileItem {
    public final String id;
    public final String displayName;

    public ProfileItem(String id, String displayName) {
        this.id = id;
        this.displayName = displayName;
    }
}

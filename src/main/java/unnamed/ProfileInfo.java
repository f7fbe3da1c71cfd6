/*
 * Holds a signed-in profile's id, which is set once when the object is made.
 */
package unnamed;

/** The signed-in profile: its id. */
public final class ProfileInfo {
    public final String id;

    public ProfileInfo(String id) {
        this.id = id;
    }
}

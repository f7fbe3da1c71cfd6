/*
 * A mutable holder; profileList stays null until something assigns it.
 */
package unnamed;

/** What a signed-in context knows: its list of profiles and tokens, when it has one. */
public final class AuthContext {
    public ProfileList profileList;
}

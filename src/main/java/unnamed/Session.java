/*
 * A plain mutable record with public fields. isNewUser is a boxed Boolean, so it may be null as
 * well as true or false.
 */
package unnamed;

/** A signed-in user of the sign-in service: the account's details and its tokens. */
public final class Session {
    public String userId;
    public String email;
    public String displayName;
    public Boolean isNewUser;
    public Detail detail;
    public TokenInfo tokenInfo;
}

/*
 * Immutable record of one account owner's details. The constructor fills it once and checks
 * nothing, so any field may hold null.
 */
package unnamed;

/** The owner details of an account on the device: its names, photo, id and extra data. */
public final class OwnerInfo {
    public final String accountName;
    public final String displayName;
    public final String givenName;
    public final String familyName;
    public final String photoUrl;
    public final String accountId;
    public final Object extras;

    /**
     * Arguments follow field order; two string arguments swapped by mistake still compile but land
     * in the wrong fields.
     */
    public OwnerInfo(String accountName, String displayName, String givenName, String familyName, String photoUrl, String accountId, Object extras) {
        this.accountName = accountName;
        this.displayName = displayName;
        this.givenName = givenName;
        this.familyName = familyName;
        this.photoUrl = photoUrl;
        this.accountId = accountId;
        this.extras = extras;
    }
}

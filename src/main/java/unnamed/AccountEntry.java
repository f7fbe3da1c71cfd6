/*
 * A mutable record: the name is fixed at construction, the other fields are set directly or
 * through the setters, and build() returns the same instance rather than a copy.
 */
package unnamed;

/** One account of the account menu, known by its name (the address it signs in with). */
public final class AccountEntry {
    public final String accountName;

    public AccountEntry(String accountName) {
        this.accountName = accountName;
    }

    /** Filled in from the account sources: whether it is a g1 account, and the owner's details. */
    public boolean g1Account;
    public String displayName;
    public String givenName;
    public String familyName;
    public String photoUrl;
    public String accountId;
    public Object extras;

    public void setG1Account(boolean g1Account) {
        this.g1Account = g1Account;
    }

    public void setExtras(Object extras) {
        this.extras = extras;
    }

    /** The filled-in entry (the entry itself). */
    public AccountEntry build() {
        // Changes made after build() still show in the returned entry, because it is this object.
        return this;
    }
}

package unnamed;

/** One account of the account menu, known by its name (the address it signs in with). */
public final class AccountEntry {
    public final String accountName;

    public AccountEntry(String accountName) {
        this.accountName = accountName;
    }
}

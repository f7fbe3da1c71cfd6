package unnamed;

/** Argument checks. */
public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** Checks an account name for a flag commit: "" stands for the logged-out user, null for none. */
    public static String checkAccountName(String accountName) {
        if (accountName == null) {
            throw new NullPointerException("Account name must not be null; use \"\" for the logged-out user");
        }
        return accountName;
    }
}

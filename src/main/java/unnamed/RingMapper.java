/*
 * Gates the ring state on the account: map returns ringState unchanged when account is non-null,
 * and null otherwise.
 */
package unnamed;

/** Maps the selected account and the ring state to the ring shown: none without an account. */
public final class RingMapper {
    private final RingProvider provider;

    public RingMapper(RingProvider provider, Object unused, int kind) {
        this.provider = provider;
    }

    public Object map(Object account, Object ringState) {
        return account == null ? null : ringState;
    }
}

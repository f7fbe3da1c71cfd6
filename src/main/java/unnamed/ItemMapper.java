/*
 * Maps a platform Account to its name string.
 */
package unnamed;

import android.accounts.Account;

import java.util.function.Function;

/** Maps a device account to its name. The kind given at construction is always 1 in this app. */
public final class ItemMapper implements Function {
    private final int kind;

    public ItemMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object account) {
        // The cast throws ClassCastException for anything other than an Account.
        return ((Account) account).name;
    }
}

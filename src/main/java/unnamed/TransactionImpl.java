/*
 * Adapts the platform fragment transaction to the app's FragmentTransaction type: it begins a
 * platform transaction in its constructor and passes each call on to it.
 */
package unnamed;

import android.app.Fragment;

/** A {@link FragmentTransaction} done by the activity's own fragment manager. */
public final class TransactionImpl extends FragmentTransaction {
    /**
     * Fully qualified because the simple name FragmentTransaction means the app's base class in
     * this file.
     */
    private final android.app.FragmentTransaction transaction;

    public TransactionImpl(FragmentManager fragmentManager) {
        this.transaction = fragmentManager.manager.beginTransaction();
    }

    @Override
    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        transaction.replace(containerViewId, fragment);
        // Returning this lets replace calls be chained before commit.
        return this;
    }

    @Override
    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    @Override
    public int commit() {
        return transaction.commit();
    }
}

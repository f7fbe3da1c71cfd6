/*
 * A Runnable that sets menuShown on an AccountDiscSetup when it runs. Running it again leaves the
 * flag true.
 */
package unnamed;

/** Run when the account menu opens: notes that it is showing. */
public final class ShowCallback implements Runnable {
    private final AccountDiscSetup setup;

    public ShowCallback(AccountDiscSetup setup, int kind) {
        this.setup = setup;
    }

    @Override
    public void run() {
        setup.menuShown = true;
    }
}

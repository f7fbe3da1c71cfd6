/*
 * Pairs the accounts client with the shown account's state holder; both are fixed at construction.
 */
package unnamed;

/** What the disc loads from: the accounts client and the shown account's state. */
public final class DiscLoader {
    public final ClientHandle client;
    public final AccountStateHolder stateHolder;

    public DiscLoader(ClientHandle client, AccountStateHolder stateHolder) {
        this.client = client;
        this.stateHolder = stateHolder;
    }
}

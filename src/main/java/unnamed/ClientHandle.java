/*
 * Keeps the owner in a final field, so a handle always points to the same object.
 */
package unnamed;

/** A handle given to a client (accounts, feedback) that remembers the object it belongs to. */
public final class ClientHandle {
    public final Object owner;

    public ClientHandle(Object owner) {
        this.owner = owner;
    }
}

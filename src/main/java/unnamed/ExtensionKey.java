/*
 * Pairs an extension number with the value that getExtension returns when nothing is stored under
 * it.
 */
package unnamed;

/** Names an extension: a message that another (extendable) message carries under a number. */
public final class ExtensionKey {
    final int number;
    final ProtoMessage defaultValue;

    public ExtensionKey(int number, ProtoMessage defaultValue) {
        this.number = number;
        this.defaultValue = defaultValue;
    }
}

/*
 * A singleton with no state: the private constructor leaves INSTANCE as the only object.
 */
package unnamed;

/**
 * The runtime's shared instance that some message constructors read (and do not use). Messages
 * need nothing from it: their layout comes from their declared fields.
 */
public final class SharedDefault {
    public static final SharedDefault INSTANCE = new SharedDefault();

    private SharedDefault() {}
}

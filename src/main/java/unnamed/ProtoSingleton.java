/*
 * Holds the shared state in a volatile static field, so once it is published every thread sees it.
 */
package unnamed;

/** The state that every {@link ProtoComponentImpl} shares; made once, on first use. */
public final class ProtoSingleton {
    static volatile ProtoSingleton instance;
}

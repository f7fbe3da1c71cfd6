/*
 * apply and accept each delegate to the other, so overriding one makes both work; overriding
 * neither makes any call recurse until StackOverflowError.
 */
package unnamed;

/**
 * A function of one value, as the app's Kotlin code passes them around. The versions of the code
 * call it apply() or accept(); an implementation implements one of the two, and the other hands on
 * to it.
 */
public interface Consumer3 {
    default Object apply(Object value) {
        return accept(value);
    }

    /** The same as {@link #apply}. */
    default Object accept(Object value) {
        return apply(value);
    }
}

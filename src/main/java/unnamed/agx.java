/*
 * Only declares the three accessors; implementers decide how each is built.
 */
package unnamed;

/**
 * An owner of view models: their store ({@link #as}), the factory that makes them by default
 * ({@link #N}) and the extras handed to that factory ({@link #O}).
 */
public interface agx {
    age as();

    agt N();

    aha O();
}

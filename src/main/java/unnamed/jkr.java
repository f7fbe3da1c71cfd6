/*
 * Mutable record with public fields that callers fill in and read; it has no logic of its own.
 */
package unnamed;

/**
 * How far a host's lifecycle has come, for a {@link ctp} that joins late to catch up: {@code b}
 * is the level (1 created, 2 started, 3 resumed, 4 past resumed) and {@code c} the saved state
 * Bundle the host was created with, or null.
 */
public final class jkr {
    public int b;
    public Object c;
}

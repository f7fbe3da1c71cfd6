/*
 * Holds one collector over fyz builders: it adds elements through h, merges two partial builders
 * left then right, and builds the result with g.
 */
package unnamed;

import java.util.stream.Collector;

/**
 * Stream collectors of the immutable collections.
 */
public final class fxi {
    /** Collects a stream's elements, in encounter order, into an {@link fze}. */
    public static final Collector a = Collector.of(fyz::new, fyz::h, (fyz left, fyz right) -> left.j(right.g()), fyz::g);

    private fxi() {
    }
}

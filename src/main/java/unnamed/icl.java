/*
 * Builds Timestamp messages from epoch milliseconds and checks second and nanosecond pairs against
 * the supported range; a_2 is built by a(0) when the class loads.
 */
package unnamed;

/** Helpers for {@link Timestamp}s. */
public final class icl {
    /** The Unix epoch. */
    public static final ibt a_2 = a(0);

    private icl() {}

    /** Whether {@code seconds} and {@code nanos} make a valid timestamp (years 1 to 9999). */
    public static boolean c(long seconds, int nanos) {
        return seconds >= -62135596800L && seconds <= 253402300799L
                && nanos >= 0 && nanos < 1_000_000_000;
    }

    /** The timestamp of {@code millis} milliseconds since the epoch. */
    public static ibt a(long millis) {
        ProtoBuilder builder = ibt.a.createBuilder();
        // The fields are written directly on the builder's instance, and build then returns it as
        // an ibt.
        Timestamp timestamp = (Timestamp) builder.instance;
        // floorDiv and floorMod keep nanos non-negative before the epoch: millis -1 gives seconds
        // -1 and nanos 999000000, where / and % would give 0 and -1000000.
        timestamp.seconds = Math.floorDiv(millis, 1000L);
        // The cast happens before the multiply, but the remainder is at most 999, so the int
        // product stays below 1e9.
        timestamp.nanos = (int) Math.floorMod(millis, 1000L) * 1_000_000;
        return (ibt) builder.build();
    }
}

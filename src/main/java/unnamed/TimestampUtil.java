/*
 * Builds timestamps by filling in a builder made from the shared ibt.a default.
 */
package unnamed;

/** Timestamps of the app's files and messages. */
public final class TimestampUtil {
    public static final ClassLogger logger =
            ClassLogger.forClassName("com/google/android/apps/betterbug/util/TimestampUtil");

    private TimestampUtil() {
    }

    /** The timestamp {@code seconds} and {@code nanos} after the epoch. */
    public static Timestamp create(long seconds, int nanos) {
        // create(5, 0) gives the timestamp five seconds after the epoch: the builder's instance
        // gets seconds 5 and nanos 0, and build() returns the result.
        ProtoBuilder builder = ibt.a.createBuilder();
        Timestamp timestamp = (Timestamp) builder.instance;
        timestamp.seconds = seconds;
        timestamp.nanos = nanos;
        return (Timestamp) builder.build();
    }
}

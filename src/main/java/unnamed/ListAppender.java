/*
 * Two static helpers: decode parses bytes against TraceFileList's default instance, and toNanos
 * converts a Duration.
 */
package unnamed;

import java.time.Duration;

/** Helpers for the list-valued flags: the string lists kept as encoded {@link TraceFileList}s. */
public final class ListAppender {

    /** Decodes a flag's stored bytes into the string list that they encode. */
    public static TraceFileList decode(byte[] bytes) {
        return ProtoMessage.parseFrom(TraceFileList.DEFAULT_INSTANCE, bytes);
    }

    /** The length of a duration in nanoseconds. */
    public static long toNanos(Duration duration) {
        // Duration.toNanos throws ArithmeticException when the length does not fit in a long.
        return duration.toNanos();
    }
}

/*
 * Static mappers between stored column values and work types: enums by ordinal, codes passed
 * through unchanged, and byte blobs decoded, with a null or empty blob meaning no value.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/** Converts the work store's column values to and from the work runtime's types. */
public final class TypeConverters {
    private TypeConverters() {}

    public static int fromState(WorkState state) {
        return state.ordinal();
    }

    public static WorkState toState(int value) {
        // The stored number indexes values(), so reordering the WorkState constants changes what
        // saved rows mean, and a number out of range throws ArrayIndexOutOfBoundsException.
        return WorkState.values()[value];
    }

    /** The backoff policy code: 0 exponential, 1 linear. */
    public static int toBackoffPolicy(int value) {
        return value;
    }

    /** The network type code: 0 means no network is needed. */
    public static int toNetworkType(int value) {
        return value;
    }

    /** The stored network request, or null when the column holds none. */
    public static NetworkRequestInfo toNetworkRequest(byte[] bytes) {
        return bytes == null || bytes.length == 0 ? null : new NetworkRequestInfo(bytes);
    }

    /** The content URIs stored as a count followed by each URI's text. */
    public static Set toContentUriTriggers(byte[] bytes) {
        Set<String> uris = new LinkedHashSet<>();
        if (bytes == null || bytes.length == 0) {
            return uris;
        }
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes))) {
            // Reads a 4-byte big-endian count, then that many modified UTF-8 strings; a count of 2
            // followed by "a" twice gives the set {a}, and a zero or negative count gives an empty
            // set.
            for (int count = in.readInt(); count > 0; count--) {
                uris.add(in.readUTF());
            }
        } catch (IOException e) {
            // Truncated bytes raise EOFException, which is rethrown here as an unchecked
            // exception.
            throw new IllegalStateException(e);
        }
        return uris;
    }
}

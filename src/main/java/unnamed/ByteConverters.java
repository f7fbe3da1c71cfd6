/*
 * Turns work input data into bytes and back using Java object serialization of its value map.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

/** Stores a work request's data as bytes (a serialized map of its values) and reads it back. */
public final class ByteConverters {
    private ByteConverters() {}

    public static byte[] toBytes(WorkInputData data) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // Copied into a HashMap, which is Serializable. Each value must be serializable too,
            // or the IOException is rethrown as IllegalStateException.
            out.writeObject(new HashMap<>(data.values));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Read only after try-with-resources closes the ObjectOutputStream, which flushes its
        // buffer; reading earlier could miss the final bytes.
        return bytes.toByteArray();
    }

    /** The data held in the bytes; none or empty bytes give the empty data. */
    public static WorkInputData toWorkInputData(byte[] bytes) {
        // Null and zero-length input both give the shared EMPTY, not a new object.
        if (bytes == null || bytes.length == 0) {
            return WorkInputData.EMPTY;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            // The cast is unchecked, so only a non-Map top-level object fails here, with
            // ClassCastException.
            return new WorkInputData((Map<String, ?>) in.readObject());
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}

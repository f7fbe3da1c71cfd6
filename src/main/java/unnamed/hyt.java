/*
 * Immutable byte string over a private array: u copies the bytes on the way in, toByteArray copies
 * them on the way out, and equality compares contents.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/** An immutable string of bytes, as byte fields of messages hold it; see {@link ByteBlob}. */
public abstract class hyt {
    /** The empty byte string. */
    public static final hyt b = new ByteBlob(new byte[0]);

    private final byte[] bytes;

    /**
     * Keeps the array it is given, and only u clones it, so a subclass must not pass an array that
     * changes later.
     */
    hyt(byte[] bytes) {
        this.bytes = bytes;
    }

    /** A byte string holding a copy of {@code bytes}. */
    public static hyt u(byte[] bytes) {
        // Cloning means later changes to the caller's array do not show in the byte string.
        return new ByteBlob(bytes.clone());
    }

    /** Writes the bytes to {@code out}. */
    public void p(OutputStream out) throws IOException {
        out.write(bytes);
    }

    public int size() {
        return bytes.length;
    }

    /** Same as {@link #size()}. */
    public final int d() {
        return size();
    }

    /** The bytes read as UTF-8 text. */
    public final String toStringUtf8() {
        return new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Same as {@link #toStringUtf8()}. */
    public final String A() {
        return toStringUtf8();
    }

    public byte[] toByteArray() {
        // Returns a fresh copy, so callers cannot change the stored bytes.
        return bytes.clone();
    }

    @Override
    public boolean equals(Object other) {
        // Any hyt subclass with the same bytes is equal; hashCode hashes the same contents, so the
        // two stay consistent.
        return other instanceof hyt && Arrays.equals(bytes, ((hyt) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}

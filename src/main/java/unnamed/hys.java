/*
 * Byte output stream whose b copies the bytes written so far into a hyt; later writes leave that
 * hyt unchanged.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

/** An output stream that collects what is written into a {@link hyt}. */
public final class hys extends ByteArrayOutputStream {
    /** The bytes written so far. */
    public hyt b() {
        return hyt.u(toByteArray());
    }
}

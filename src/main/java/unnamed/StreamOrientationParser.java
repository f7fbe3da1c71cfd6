/*
 * Lets each ImageHeaderSource read the orientation from one shared stream. The stream is rewound
 * after every read, whether the read returns or throws, so the next source starts at the marked
 * position again.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the orientation from a marked stream, and rewinds the stream after each parser so that
 * the next one reads from the start again.
 */
public final class StreamOrientationParser implements ImageOrientationParser {
    private final InputStream stream;
    private final ByteArrayPool pool;

    /** {@code kind} names the source (0, a stream); it is the only kind there is. */
    public StreamOrientationParser(InputStream stream, ByteArrayPool pool, int kind) {
        this.stream = stream;
        this.pool = pool;
    }

    @Override
    public int getOrientation(ImageHeaderSource source) throws IOException {
        try {
            return source.getOrientation(stream, pool);
        } finally {
            // In finally so that a source that throws still rewinds; reset needs the stream to
            // have been marked beforehand, or it may throw IOException.
            stream.reset();
        }
    }
}

/*
 * Pairs an input stream with the byte count that UploadTransfer passes to configureBody before
 * copying the stream into the request body.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/** The content of one attachment upload: the file's stream and its length in bytes. */
public final class UploadDataStream implements Closeable {
    final InputStream stream;
    private final long length;

    public UploadDataStream(InputStream stream, long length) {
        this.stream = stream;
        this.length = length;
    }

    /** The number of bytes to send, or -1 when it is not known. */
    public long length() {
        return length;
    }

    @Override
    public void close() throws IOException {
        // Closing the upload data closes the stream it wraps; UploadTransfer never calls this
        // itself.
        stream.close();
    }
}

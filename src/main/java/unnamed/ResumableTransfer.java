/*
 * Streams an upload body in chunks instead of declaring its length. Everything but the body setup
 * comes from UploadTransfer, and only configureBody is replaced.
 */
package unnamed;

import java.net.HttpURLConnection;

/**
 * An {@link UploadTransfer} of a body whose length is not known beforehand: streamed in chunks of
 * the options' size.
 */
public final class ResumableTransfer extends UploadTransfer {
    private final TransferOptions options;

    public ResumableTransfer(String url, UploadHeaders headers, UploadDataStream content, String metadata,
            TransferOptions options) {
        super(url, headers, content, metadata);
        this.options = options;
    }

    @Override
    void configureBody(HttpURLConnection connection, long length) {
        // Chunked streaming sends no Content-Length, so length goes unused here. HttpURLConnection
        // accepts this setting only before the connection is made.
        connection.setChunkedStreamingMode(options.config.chunkSizeBytes);
    }
}

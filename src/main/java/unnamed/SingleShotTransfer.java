/*
 * Fixes the body length on the connection, so the body streams without buffering and must be
 * exactly that many bytes long.
 */
package unnamed;

import java.net.HttpURLConnection;

/** An {@link UploadTransfer} of a body whose length is known: sent in one piece with its length. */
public final class SingleShotTransfer extends UploadTransfer {
    public SingleShotTransfer(String url, UploadHeaders headers, UploadDataStream content, String metadata) {
        super(url, headers, content, metadata);
    }

    @Override
    void configureBody(HttpURLConnection connection, long length) {
        connection.setFixedLengthStreamingMode(length);
    }
}

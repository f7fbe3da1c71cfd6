/*
 * Runs one attachment POST on a shared daemon pool, and start() submits send. Send sets the
 * caller's headers and the metadata header, then lets the subclass's configureBody set how the
 * body length is sent. It streams the content in 8192-byte reads and then reads the server's
 * status. Progress goes to an optional listener, throttled by byte and time intervals, and only a
 * 2xx answer produces a TransferResult.
 */
package unnamed;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Sends one attachment file to the upload address: an HTTP POST with the given headers, the
 * base64 attachment metadata in {@code X-Goog-Upload-Metadata} and the file as the body. The
 * transfer runs in the background; {@link #start()} returns its future, which fails when the
 * server does not answer with a 2xx status.
 */
public abstract class UploadTransfer {
    /** Runs the transfers; its threads do not keep the process alive. */
    private static final ListeningExecutor EXECUTOR =
            new ListeningExecutor(Executors.newCachedThreadPool(runnable -> {
                // Every pool thread is a daemon named attachment-upload; the cached pool reuses
                // idle threads and starts new ones for concurrent transfers.
                Thread thread = new Thread(runnable, "attachment-upload");
                thread.setDaemon(true);
                return thread;
            }));

    private final String url;
    private final UploadHeaders headers;
    private final UploadDataStream content;
    private final String metadata;
    /**
     * A null listener means no reporting; set these before start(), because send reads them on a
     * pool thread.
     */
    private AttachmentProgressListener progressListener;
    private long progressIntervalBytes;
    private long progressIntervalMillis;

    UploadTransfer(String url, UploadHeaders headers, UploadDataStream content, String metadata) {
        this.url = url;
        this.headers = headers;
        this.content = content;
        this.metadata = metadata;
    }

    /**
     * Reports the bytes sent to {@code listener}, at most once per {@code intervalBytes} bytes and
     * {@code intervalMillis} milliseconds, and the transfer's success at its end.
     */
    public void setProgressListener(
            AttachmentProgressListener listener, long intervalBytes, long intervalMillis) {
        this.progressListener = listener;
        this.progressIntervalBytes = intervalBytes;
        this.progressIntervalMillis = intervalMillis;
    }

    public ListenableFuture<TransferResult> start() {
        return EXECUTOR.submit(this::send);
    }

    /** Sets how the body's length is told to the server. */
    abstract void configureBody(HttpURLConnection connection, long length);

    private TransferResult send() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            for (Map.Entry<String, String> header : headers.values.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            connection.setRequestProperty("X-Goog-Upload-Metadata", metadata);
            // Runs after the headers are set and before getOutputStream, the last point where
            // HttpURLConnection still accepts request settings; content.length() is passed
            // unchanged.
            configureBody(connection, content.length());
            long sent = 0;
            long reportedBytes = 0;
            long reportedAt = SystemClock.elapsedRealtime();
            byte[] buffer = new byte[8192];
            InputStream in = content.stream;
            try (OutputStream out = connection.getOutputStream()) {
                for (int read = in.read(buffer); read != -1; read = in.read(buffer)) {
                    out.write(buffer, 0, read);
                    sent += read;
                    long now = SystemClock.elapsedRealtime();
                    // Both intervals must pass. With 65536 bytes and 500 ms, the read that brings
                    // sent to 65536 reports only if 500 ms have gone by since setup; otherwise a
                    // later read reports once both hold.
                    if (progressListener != null
                            && sent - reportedBytes >= progressIntervalBytes
                            && now - reportedAt >= progressIntervalMillis) {
                        progressListener.onProgress(sent);
                        reportedBytes = sent;
                        reportedAt = now;
                    }
                }
            }
            UploadResponse response =
                    new UploadResponse(connection.getResponseCode(), connection.getResponseMessage());
            // Integer division keeps 200 to 299. 204 gives 2 and passes; 302 gives 3 and the -1 of
            // an unreadable status gives 0, and both are refused.
            if (response.statusCode / 100 != 2) {
                throw new IOException("Attachment upload refused: " + response.debugInfo());
            }
            // The full count is reported once more at the end, even if the intervals held it back,
            // and onComplete follows only on success.
            if (progressListener != null) {
                progressListener.onProgress(sent);
                progressListener.onComplete();
            }
            return new TransferResult(response);
        } finally {
            // Runs after success and after every failure alike.
            connection.disconnect();
        }
    }
}

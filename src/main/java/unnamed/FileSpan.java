/*
 * Opens an Android trace section when created and ends it on close, for use in try-with-resources.
 */
package unnamed;

import android.os.Trace;

/** A traced section of work, from {@link #begin} until {@link #close}. */
public final class FileSpan implements AutoCloseable {

    private FileSpan(String name) {
        Trace.beginSection(name);
    }

    public static FileSpan begin(String name) {
        return new FileSpan(name);
    }

    @Override
    public void close() {
        // Trace.endSection ends the newest section of the current thread, so spans must close on
        // their own thread, in reverse order.
        Trace.endSection();
    }
}

/*
 * Runs a file operation from its request, chosen by kind. Kind 13 deletes, kind 12 renames, and
 * both work only on file-scheme URIs; any failure becomes an IOException. Every other kind, 1
 * included, is rejected by run().
 */
package unnamed;

import com.google.android.gms.mobstore.DeleteFileRequest;
import com.google.android.gms.mobstore.RenameRequest;

import android.net.Uri;

import java.io.File;
import java.io.IOException;

/**
 * One operation of a client on its request. Kind 12 renames a file, kind 13 deletes one; kind 1
 * asks for a sign-in intent.
 */
public final class RemoteOperation {
    final Object request;
    final int kind;

    public RemoteOperation(Object request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    /** Carries out the operation; a rename or delete works on file URIs. */
    void run() throws IOException {
        if (kind == 13) {
            Uri uri = ((DeleteFileRequest) request).uri;
            if (!"file".equals(uri.getScheme()) || !new File(uri.getPath()).delete()) {
                throw new IOException("Cannot delete " + uri);
            }
            return;
        }
        // Kind 1 and every other kind that is not 12 or 13 throw IllegalArgumentException here.
        if (kind != 12) {
            throw new IllegalArgumentException("Unknown operation kind " + kind);
        }
        RenameRequest rename = (RenameRequest) request;
        // Both ends must be file URIs; if either is not, nothing is touched.
        if (!"file".equals(rename.from.getScheme()) || !"file".equals(rename.to.getScheme())) {
            throw new IOException("Cannot rename " + rename.from + " to " + rename.to);
        }
        // File.renameTo reports failure by returning false rather than throwing, so that result is
        // turned into an IOException here.
        if (!new File(rename.from.getPath()).renameTo(new File(rename.to.getPath()))) {
            throw new IOException("Rename failed: " + rename.from + " to " + rename.to);
        }
    }
}

package unnamed;

import com.google.android.gms.mobstore.RenameRequest;

import java.io.File;
import java.io.IOException;

/** One operation of a client on its request. Kind 12 renames a file; kind 1 asks for a sign-in intent. */
public final class RemoteOperation {
    final Object request;
    final int kind;

    public RemoteOperation(Object request, int kind) {
        this.request = request;
        this.kind = kind;
    }

    /** Carries out the operation; a rename works on file URIs. */
    void run() throws IOException {
        if (kind != 12) {
            throw new IllegalArgumentException("Unknown operation kind " + kind);
        }
        RenameRequest rename = (RenameRequest) request;
        if (!"file".equals(rename.from.getScheme()) || !"file".equals(rename.to.getScheme())) {
            throw new IOException("Cannot rename " + rename.from + " to " + rename.to);
        }
        if (!new File(rename.from.getPath()).renameTo(new File(rename.to.getPath()))) {
            throw new IOException("Rename failed: " + rename.from + " to " + rename.to);
        }
    }
}

/*
 * Builds the upload endpoint once, from a ServerEndpointManager for the context. Opens attachment
 * files for the upload code, choosing direct file access or the content resolver by the
 * attachment's source and the uri's scheme.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * What attachment uploads need from the app: the address that files go to, and the files' content.
 */
public final class UploaderProvider {
    private final Context context;
    /** The upload address of the issue-tracker service that the server-endpoint setting names. */
    public final TeresaEndpoint endpoint;

    public UploaderProvider(Context context) {
        this.context = context;
        this.endpoint = new TeresaEndpoint(new ServerEndpointManager(context));
    }

    /**
     * Opens an attachment's file: a file of the app's own storage by its path, anything else
     * through the content resolver.
     */
    public InputStream openInputStream(Uri uri, AttachmentSource source) throws FileNotFoundException {
        // Only INTERNAL sources with no scheme or the file scheme go straight to FileInputStream;
        // an INTERNAL content uri still goes through the resolver.
        if (source == AttachmentSource.INTERNAL && (uri.getScheme() == null || "file".equals(uri.getScheme()))) {
            return new FileInputStream(uri.getPath());
        }
        InputStream stream = context.getContentResolver().openInputStream(uri);
        // The resolver may return null instead of throwing; this turns that case into
        // FileNotFoundException.
        if (stream == null) {
            throw new FileNotFoundException("No content at " + uri);
        }
        return stream;
    }
}

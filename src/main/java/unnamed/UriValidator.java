/*
 * Every open goes through open, which normalizes the uri and branches on its scheme.
 * android.resource uris open directly, and a content uri's authority is checked before it is
 * opened. A file uri is opened and then checked by the real path of its descriptor, and any other
 * scheme is refused. openStream turns the descriptor into a stream, checkOpenable only tests that
 * opening works, and failures reach callers as FileNotFoundException.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the uris that other apps hand in (shared files, picked attachments) without letting them
 * reach the app's private files. A content uri of the app's own authority and a file uri inside the
 * app's data directory open only in {@link UriAccessMode#APP_OWNED} mode, which the app uses for
 * the files that it made itself.
 */
public final class UriValidator {

    private UriValidator() {
    }

    /** The uri with its scheme in lower case, the form that the checks compare. */
    public static Uri normalize(Uri uri) {
        return uri.normalizeScheme();
    }

    /** Whether a content uri may be opened: the app's own authority only for its own files. */
    public static boolean isContentUriAllowed(Context context, Uri uri, UriAccessMode mode) {
        String authority = uri.getAuthority();
        // A content uri with no authority has no provider to check and is refused.
        if (authority == null) {
            return false;
        }
        // An authority that resolves to no provider counts as foreign and passes here; opening it
        // is left to the resolver.
        ProviderInfo provider = context.getPackageManager().resolveContentProvider(authority, 0);
        boolean ownAuthority = provider != null && context.getPackageName().equals(provider.packageName);
        // A foreign authority is allowed in either mode; the app's own authority is allowed only
        // in APP_OWNED.
        return !ownAuthority || mode == UriAccessMode.APP_OWNED;
    }

    /** Throws when the content resolver gave no descriptor. */
    public static void checkOpened(AssetFileDescriptor descriptor) throws FileNotFoundException {
        if (descriptor == null) {
            throw new FileNotFoundException("Content resolver returned no descriptor.");
        }
    }

    /**
     * Throws when the opened file lies in the app's data directory and the mode is not
     * {@link UriAccessMode#APP_OWNED}. The path is the one that the descriptor really points at, so
     * links and ".." in the uri do not get around the check.
     */
    public static void validateFile(Context context, ParcelFileDescriptor descriptor, Uri uri, UriAccessMode mode)
            throws IOException {
        if (mode == UriAccessMode.APP_OWNED) {
            return;
        }
        // /proc/self/fd/N links to the file this descriptor opened; canonicalizing follows that
        // link to the real path.
        File opened = new File("/proc/self/fd/" + descriptor.getFd()).getCanonicalFile();
        // The trailing separator stops a sibling directory from matching. With data dir /data/x,
        // /data/xy/f is allowed and /data/x/f is refused.
        String dataDir = context.getDataDir().getCanonicalPath() + File.separator;
        if (opened.getPath().startsWith(dataDir)) {
            throw new FileNotFoundException("Refusing to open a private file: " + uri);
        }
    }

    /** Closes the descriptor after a failure; a failure to close is kept with the first one. */
    public static void closeWithError(AssetFileDescriptor descriptor, Throwable error) {
        try {
            descriptor.close();
        } catch (IOException e) {
            // The close failure is attached to the original error, which is still the one thrown.
            error.addSuppressed(e);
        }
    }

    /** Opens a resource, content or file uri for reading, with the checks of the mode. */
    public static InputStream openStream(Context context, Uri uri, UriAccessMode mode) throws FileNotFoundException {
        AssetFileDescriptor descriptor = open(context, uri, mode);
        try {
            return descriptor.createInputStream();
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            // Other I/O errors become FileNotFoundException, with the uri as message and the
            // original as cause, to match the declared throws.
            throw (FileNotFoundException) new FileNotFoundException(uri.toString()).initCause(e);
        }
    }

    /** Same as {@link #openStream}. */
    public static InputStream openInputStream(Context context, Uri uri, UriAccessMode mode) throws FileNotFoundException {
        return openStream(context, uri, mode);
    }

    /** Throws unless the uri can be opened for reading in the mode. */
    public static void checkOpenable(Context context, Uri uri, UriAccessMode mode) throws FileNotFoundException {
        AssetFileDescriptor descriptor = open(context, uri, mode);
        try {
            // Only the opening is tested, so the descriptor is released at once.
            descriptor.close();
        } catch (IOException e) {
            // Opening worked, which is what the caller asked.
        }
    }

    private static AssetFileDescriptor open(Context context, Uri uri, UriAccessMode mode) throws FileNotFoundException {
        Uri normalized = normalize(uri);
        String scheme = normalized.getScheme();
        ContentResolver resolver = context.getContentResolver();
        // Resource uris skip the authority and path checks.
        if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
            return resolver.openAssetFileDescriptor(normalized, "r");
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Checked before the provider is asked to open anything.
            if (!isContentUriAllowed(context, normalized, mode)) {
                throw new FileNotFoundException("Can't open content uri.");
            }
            AssetFileDescriptor descriptor = resolver.openAssetFileDescriptor(normalized, "r");
            checkOpened(descriptor);
            return descriptor;
        }
        // Refuses http, any other scheme, and a uri with no scheme, whose null never equals the
        // constant.
        if (!ContentResolver.SCHEME_FILE.equals(scheme)) {
            throw new FileNotFoundException("Unsupported scheme");
        }
        AssetFileDescriptor descriptor = resolver.openAssetFileDescriptor(normalized, "r");
        checkOpened(descriptor);
        try {
            // The check uses the descriptor that was actually opened, so the path tested is the
            // file that will be read.
            validateFile(context, descriptor.getParcelFileDescriptor(), normalized, mode);
        } catch (FileNotFoundException e) {
            closeWithError(descriptor, e);
            throw e;
        } catch (IOException e) {
            FileNotFoundException validationError = new FileNotFoundException("Validation failed.");
            validationError.initCause(e);
            closeWithError(descriptor, validationError);
            throw validationError;
        }
        return descriptor;
    }
}

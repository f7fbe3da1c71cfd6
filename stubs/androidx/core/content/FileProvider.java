package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Stand-in for the core library's FileProvider: serves the app's own files (its files and cache
 * folders, internal and external) to other apps by content URI, as
 * {@code content://AUTHORITY/ROOT/PATH} with ROOT one of files, cache, external_files and
 * external_cache. Declared in the manifest with the app's authority; read and write access goes
 * with the URI grants that the app gives.
 */
public class FileProvider extends ContentProvider {
    private static final String[] COLUMNS = {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};

    /** The content URI of the file; throws IllegalArgumentException for a file outside the roots. */
    public static Uri getUriForFile(Context context, String authority, File file) {
        String path;
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + file, e);
        }
        File[] roots = roots(context);
        // The roots and their names are fixed here; the library reads both from the provider's XML
        // paths meta-data, with the names chosen there.
        String[] names = {"files", "cache", "external_files", "external_cache", "external_media"};
        for (int i = 0; i < roots.length; i++) {
            if (roots[i] == null) {
                continue;
            }
            String rootPath = canonical(roots[i]);
            if (path.equals(rootPath) || path.startsWith(rootPath + "/")) {
                String relative = path.substring(rootPath.length());
                return new Uri.Builder().scheme("content").authority(authority)
                        .encodedPath(Uri.encode(names[i]) + Uri.encode(relative, "/")).build();
            }
        }
        throw new IllegalArgumentException("Failed to find configured root that contains " + path);
    }

    private static File[] roots(Context context) {
        return new File[] {
            context.getFilesDir(), context.getCacheDir(),
            context.getExternalFilesDir(null), context.getExternalCacheDir(),
            context.getExternalMediaDirs().length > 0 ? context.getExternalMediaDirs()[0] : null
        };
    }

    private static String canonical(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            return file.getAbsolutePath();
        }
    }

    /** The file that the URI names; throws where it names none of the roots or leaves them. */
    private File fileFor(Uri uri) {
        String root = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
        File[] roots = roots(getContext());
        String[] names = {"files", "cache", "external_files", "external_cache", "external_media"};
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(root) && roots[i] != null) {
                String path = uri.getPath().substring(root.length() + 1);
                File file = new File(roots[i], path);
                String filePath = canonical(file);
                String rootPath = canonical(roots[i]);
                if (!filePath.equals(rootPath) && !filePath.startsWith(rootPath + "/")) {
                    throw new SecurityException("Resolved path jumped beyond configured root");
                }
                return new File(filePath);
            }
        }
        throw new IllegalArgumentException("Unable to find configured root for " + uri);
    }

    @Override
    public boolean onCreate() {
        // The library checks in attachInfo that the provider is not exported and that it grants
        // URI permissions, and throws SecurityException otherwise; this class checks neither.
        return true;
    }

    /** The display name and size of the file. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        File file = fileFor(uri);
        String[] columns = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns, 1);
        Object[] row = new Object[columns.length];
        // Any other requested column stays in the cursor with a null value, whereas the library
        // leaves unknown columns out.
        for (int i = 0; i < columns.length; i++) {
            if (OpenableColumns.DISPLAY_NAME.equals(columns[i])) {
                row[i] = file.getName();
            } else if (OpenableColumns.SIZE.equals(columns[i])) {
                row[i] = file.length();
            }
        }
        cursor.addRow(row);
        return cursor;
    }

    /** The MIME type from the file's extension; application/octet-stream where it is unknown. */
    @Override
    public String getType(Uri uri) {
        String name = fileFor(uri).getName();
        int dot = name.lastIndexOf('.');
        if (dot >= 0) {
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
            if (type != null) {
                return type;
            }
        }
        return "application/octet-stream";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("No external inserts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("No external updates");
    }

    /** Deletes the file; 1 where it was deleted. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return fileFor(uri).delete() ? 1 : 0;
    }
}

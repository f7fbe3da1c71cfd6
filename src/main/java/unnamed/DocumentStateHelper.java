package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public final class DocumentStateHelper {
    public static final geb logger = geb.k("com/google/research/ink/core/jni/NativeDocumentStateHelper");
    private final Context appContext;


    public DocumentStateHelper(Context context) {

        // Set the DocumentStateHelper's Context to the app-level
        appContext = context.getApplicationContext();

        if (appContext == null) {
            throw new NullPointerException("application context");
        }
    }


    /**
     * Returns the directory under the cache dir, creating it on any call where it is absent. mkdir
     * creates only this last level.
     */
    public final File getDocumentDirectory() throws IOException {

        // Set the current context
        Context context = appContext;

        // Uses the current context to create a new File object and proceeds below
        File dir = new File(context.getCacheDir(), "com.google.ink.nativedocument");

        // If the file already exists, it must be a directory
        if (dir.exists()) {
            if (!dir.isDirectory()) {
                throw new IOException(String.valueOf(dir.getAbsolutePath()).concat(" exists and is not a directory"));
            }

        // Otherwise creates the directory
        } else if (!dir.mkdir()) {
            throw new IOException("unable to create " + dir.getAbsolutePath());
        }

        return dir;
    }
}

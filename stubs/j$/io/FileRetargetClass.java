package j$.io;

import j$.nio.file.Path;
import java.io.File;

/** Stand-in for the desugaring library's FileRetargetClass: File's toPath as a static. */
public final class FileRetargetClass {
    private FileRetargetClass() {}

    public static Path toPath(File file) {
        return Path.of(file.getPath());
    }
}

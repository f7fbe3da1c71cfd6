package j$.nio.file;

import j$.nio.file.attribute.BasicFileAttributes;
import j$.nio.file.attribute.FileTime;
import java.io.IOException;

/** Stand-in for the desugaring library's Files: hands on to java.nio.file.Files. */
public final class Files {
    private Files() {}

    public static Path move(Path source, Path target, StandardCopyOption... options) throws IOException {
        java.nio.file.CopyOption[] copyOptions = new java.nio.file.CopyOption[options.length];
        for (int i = 0; i < options.length; i++) {
            copyOptions[i] = options[i].base;
        }
        return new Path(java.nio.file.Files.move(source.base, target.base, copyOptions));
    }

    /** Reads a file's basic attributes (the only kind that the code asks for). */
    public static BasicFileAttributes readAttributes(Path path, Class<BasicFileAttributes> type)
            throws IOException {
        java.nio.file.attribute.BasicFileAttributes attributes = java.nio.file.Files.readAttributes(
                path.base, java.nio.file.attribute.BasicFileAttributes.class);
        FileTime creationTime = FileTime.fromMillis(attributes.creationTime().toMillis());
        return () -> creationTime;
    }
}

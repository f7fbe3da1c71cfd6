package j$.nio.file.attribute;

/** Stand-in for the desugaring library's BasicFileAttributes: a file's basic attributes. */
public interface BasicFileAttributes {
    FileTime creationTime();
}

package j$.nio.file.attribute;

/** Stand-in for the desugaring library's FileTime: a file's time stamp, in milliseconds. */
public final class FileTime {
    private final java.nio.file.attribute.FileTime base;

    private FileTime(java.nio.file.attribute.FileTime base) {
        this.base = base;
    }

    public static FileTime fromMillis(long millis) {
        return new FileTime(java.nio.file.attribute.FileTime.fromMillis(millis));
    }

    public long toMillis() {
        return base.toMillis();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof FileTime && base.equals(((FileTime) obj).base);
    }

    @Override
    public int hashCode() {
        return base.hashCode();
    }

    @Override
    public String toString() {
        return base.toString();
    }
}

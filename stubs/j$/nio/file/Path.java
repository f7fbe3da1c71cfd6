package j$.nio.file;

/** Stand-in for the desugaring library's Path: a file-system path, on java.nio.file.Path. */
public final class Path {
    final java.nio.file.Path base;

    Path(java.nio.file.Path base) {
        this.base = base;
    }

    public static Path of(String first, String... more) {
        return new Path(java.nio.file.Path.of(first, more));
    }

    @Override
    public String toString() {
        return base.toString();
    }
}

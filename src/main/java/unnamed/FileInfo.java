/*
 * Immutable record of a file's path, size in bytes and last-modified time. equals and hashCode
 * compare all three fields, so two records for the same path with a different size or time count
 * as distinct keys in sets and maps.
 */
package unnamed;

final class FileInfo {
    public final String path;
    public final long length;
    public final long lastModified;

    // Not usable; instances are always created with all fields set.
    public FileInfo() {
        throw new NullPointerException();
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof FileInfo) {
            FileInfo fileInfo = (FileInfo) obj;
            // Equal only when path text, length and lastModified all match; any other type, or
            // null, gives false.
            if (this.path.equals(fileInfo.path) && this.length == fileInfo.length && this.lastModified == fileInfo.lastModified) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        String path = this.path;
        long lastModified = this.lastModified;
        long length = this.length;
        // Starts from the path hash, then mixes in each long by multiplying by 1000003 and XOR-ing
        // the long's high and low 32-bit halves folded together; for example, length 0 folds to 0.
        return ((((path.hashCode() ^ 1000003) * 1000003) ^ ((int) (length ^ (length >>> 32)))) * 1000003) ^ ((int) (lastModified ^ (lastModified >>> 32)));
    }

    public final String toString() {
        String path = this.path;
        long length = this.length;
        long lastModified = this.lastModified;
        // Initial capacity is a size estimate only; the builder grows if the two numbers are
        // longer.
        StringBuilder sb = new StringBuilder(path.length() + 73);
        sb.append("FileInfo{path=");
        sb.append(path);
        sb.append(", length=");
        sb.append(length);
        sb.append(", lastModified=");
        sb.append(lastModified);
        sb.append("}");
        return sb.toString();
    }

    public FileInfo(String path, long length, long lastModified) {
        // A null path is rejected here because equals, hashCode and toString all dereference it.
        if (path == null) {
            throw new NullPointerException("Null path");
        }
        this.path = path;
        this.length = length;
        this.lastModified = lastModified;
    }
}

/*
 * Checked exception that wraps a cause and keeps a caller-supplied string tag.
 */
package unnamed;

public final class TaggedException extends Exception {
    public final String tag;

    public TaggedException(String str, Throwable th) {
        super(th);
        this.tag = str;
    }
}

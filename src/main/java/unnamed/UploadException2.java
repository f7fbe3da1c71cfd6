/*
 * A checked exception whose text is stored in its own field, not passed to the superclass.
 */
package unnamed;

public final class UploadException2 extends Exception {
    public final String message;

    public UploadException2(String str) {
        this.message = str;
    }

    public UploadException2(String str, Throwable th) {
        super(th);
        this.message = str;
    }
}

/*
 * A checked exception whose text is in its own field; getMessage returns null.
 */
package unnamed;

public final class UploadMessageException extends Exception {
    public final String message;

    public UploadMessageException(String str) {
        this.message = str;
    }
}

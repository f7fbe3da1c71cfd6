/*
 * Checked exception with no cause and a fixed message saying the upload did not complete.
 */
package unnamed;

public final class UploadIncompleteException extends Exception {
    public UploadIncompleteException() {
        super("Upload bug to server doesn't complete.");
    }
}

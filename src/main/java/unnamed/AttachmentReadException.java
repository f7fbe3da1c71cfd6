/*
 * Checked; one constructor wraps a missing file and takes the cause's text as its message, the
 * other wraps an I/O error with its own detail.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;

/** An attachment whose file could not be opened or read for its upload. */
public final class AttachmentReadException extends Exception {
    public AttachmentReadException(FileNotFoundException cause) {
        super(cause);
    }

    public AttachmentReadException(IOException cause, String detail) {
        super(detail, cause);
    }
}

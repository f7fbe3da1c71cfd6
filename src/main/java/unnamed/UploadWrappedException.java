/*
 * Upload failure that only wraps a cause, with no message of its own.
 */
package unnamed;

public final class UploadWrappedException extends UploadException
{

    public UploadWrappedException(Throwable throwable)
    {
        super(throwable);
    }
}

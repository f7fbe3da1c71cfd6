/*
 * Upload exception around a cause; the two-argument form takes the parent's fixed close-stream
 * message.
 */
package unnamed;

public final class StreamCloseException extends UploadException
{

    public StreamCloseException(Throwable throwable, byte[] bytes)
    {
        super(throwable, null);
    }

    public StreamCloseException(Throwable throwable)
    {
        super(throwable);
    }
}

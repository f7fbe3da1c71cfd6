/*
 * Checked upload failure built from a message, a cause, or a cause plus a fixed close-stream
 * message.
 */
package unnamed;

public class UploadException extends Exception
{

    public UploadException(String s)
    {
        super(s);
    }

    public UploadException(Throwable throwable, byte bytes[])
    {
        super("Unable to close InputStream", throwable);
    }

    public UploadException(Throwable throwable)
    {
        super(throwable);
    }
}

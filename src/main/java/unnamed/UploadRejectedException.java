/*
 * Upload failure that carries the rejected file's URI and size along with its message.
 */
package unnamed;

public final class UploadRejectedException extends UploadException
{

    public final long fileSize;
    public final String fileUri;

    public UploadRejectedException(String message, String fileUri, long fileSize)
    {
        super(message);
        this.fileUri = fileUri;
        this.fileSize = fileSize;
    }
}

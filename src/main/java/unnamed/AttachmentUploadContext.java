package unnamed;

// Holds the logger, the uploader provider and the result callback for attachment uploads
public final class AttachmentUploadContext
{

    /**
     * Log entries carry the attachment upload class name given here, not this class's own name.
     */
    public static final AppLogger logger = AppLogger.forClassName("com/google/android/apps/betterbug/upload/attachment/AttachmentUploadImpl");

    public final UploaderProvider upload;
    public final HeartBeatStore resultCallback;
    
    public AttachmentUploadContext(UploaderProvider upload, HeartBeatStore resultCallback)
    {
        this.upload = upload;
        this.resultCallback = resultCallback;
    }
}

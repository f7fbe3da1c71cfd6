/*
 * Value holder for the parameters of one attachment upload: file name, source URI, size, content
 * type, callback, bug report settings, two flags and a user token. All nine fields are final and
 * set once in the constructor. equals, hashCode and toString each cover the same nine fields, so
 * requests built from equal arguments compare equal and hash alike.
 */
package unnamed;

// Parameters for uploading an attachment
public final class AttachmentUploadRequest
{
    public final String attachmentFileName;
    public final String attachmentOriginalUri;
    public final long attachmentSize;
    public final String contentType;
    public final TeresaAttachmentUploadCallback callback;
    public final ClientSettings bugreport;
    public final boolean isBugreport;
    public final boolean isInternalAttachment;
    public final String userToken;

    public AttachmentUploadRequest()
    {
        throw null;
    }

    public AttachmentUploadRequest(String attachmentFileName, String attachmentOriginalUri, long attachmentSize, String contentType, TeresaAttachmentUploadCallback callback, ClientSettings bugreport, boolean isBugreport, boolean isInternalAttachment, String userToken)
    {
        this.attachmentFileName = attachmentFileName;
        this.attachmentOriginalUri = attachmentOriginalUri;
        this.attachmentSize = attachmentSize;
        this.contentType = contentType;
        this.callback = callback;
        this.bugreport = bugreport;
        this.isBugreport = isBugreport;
        this.isInternalAttachment = isInternalAttachment;
        this.userToken = userToken;
    }

    /**
     * Compares field by field: the strings, callback and bugreport use their own equals, and the
     * size and flags use ==. A null reference field on this object throws NullPointerException.
     */
    @Override
    public final boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof AttachmentUploadRequest))
        {
            return false;
        }
        obj = (AttachmentUploadRequest)obj;
        if (attachmentFileName.equals(((AttachmentUploadRequest) (obj)).attachmentFileName) && attachmentOriginalUri.equals(((AttachmentUploadRequest) (obj)).attachmentOriginalUri) && attachmentSize == ((AttachmentUploadRequest) (obj)).attachmentSize && contentType.equals(((AttachmentUploadRequest) (obj)).contentType) && callback.equals(((AttachmentUploadRequest) (obj)).callback) && bugreport.equals(((AttachmentUploadRequest) (obj)).bugreport) && isBugreport == ((AttachmentUploadRequest) (obj)).isBugreport && isInternalAttachment == ((AttachmentUploadRequest) (obj)).isInternalAttachment && userToken.equals(((AttachmentUploadRequest) (obj)).userToken))
        {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        // 0xf4243 is 1000003, the multiplier used at every step, so the chain starts as (fileName
        // hash ^ 1000003) * 1000003 and then xors in each next field.
        int k = (attachmentFileName.hashCode() ^ 0xf4243) * 1000003 ^ attachmentOriginalUri.hashCode();
        // The long is folded into an int by xoring its two halves, as Long.hashCode does: a size
        // of 0x100000002 gives 0x100000003, which casts to 3.
        long l = attachmentSize;
        int l1 = ((k * 1000003 ^ (int)(l ^ l >>> 32)) * 1000003 ^ contentType.hashCode()) * 1000003 ^ callback.hashCode();
        int i;
        // A mutable bugreport is hashed fresh on every call. An immutable one caches its hash in
        // memoizedHashCode, where 0 means not yet computed, so a real hash of 0 is recomputed each
        // time.
        if (bugreport.isMutable())
        {
            i = bugreport.computeHashCode();
        } else
        {
            i = bugreport.memoizedHashCode;
            if (i == 0)
            {
                i = bugreport.computeHashCode();
                bugreport.memoizedHashCode = i;
            }
        }
        // The booleans below add 1231 for true and 1237 for false, the same values
        // Boolean.hashCode uses.
        i = (l1 * 1000003 ^ i) * 1000003;
        // resumeToken is always null, so it adds nothing to the hash
        return (((i ^ (isBugreport ? 1231 : 1237)) * 1000003 ^ (isInternalAttachment ? 1231 : 1237)) * 1000003 ^ userToken.hashCode()) * 1000003;
    }

    @Override
    public final String toString()
    {
        // String.valueOf prints a null callback or bugreport as "null". resumeToken is written as
        // fixed text.
        String callbackText = String.valueOf(callback);
        String bugreportText = String.valueOf(bugreport);
        return "AttachmentUploadRequest{attachmentFileName=" + attachmentFileName + ", attachmentOriginalUri=" + attachmentOriginalUri + ", attachmentSize=" + attachmentSize + ", contentType=" + contentType + ", callback=" + callbackText + ", bugreport=" + bugreportText + ", isBugreport=" + isBugreport + ", isInternalAttachment=" + isInternalAttachment + ", userToken=" + userToken + ", resumeToken=null}";
    }
}

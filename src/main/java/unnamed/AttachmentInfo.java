/*
 * An abstract Parcelable that stores four constructor values and copies each into aliases: uri
 * into sourceUri, previewUri into cachedUri, readableName into path and filePath, attachmentType
 * into fileName and displayName. All fields are final, so each alias always equals its source.
 * Subclasses supply the Parcelable methods.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcelable;

/**
 * A file shared with the app and copied for a report: the shared uri, the uri of the app's copy,
 * the copy's path and the file's name. The fields after the first four give the same values under
 * the names other callers read.
 */
public abstract class AttachmentInfo implements Parcelable {
    /** The uri the file was shared under. */
    public final Uri uri;
    /** The uri of the app's copy, or null before one is made. */
    public final Uri previewUri;
    /** The copy's absolute path, or null. */
    public final String readableName;
    /** The file's name, or null. */
    public final String attachmentType;

    public final Uri sourceUri;
    public final Uri cachedUri;
    public final String path;
    public final String filePath;
    public final String fileName;
    public final String displayName;

    /**
     * No argument is checked; a null given here is null under every alias too.
     */
    protected AttachmentInfo(Uri uri, Uri previewUri, String readableName, String attachmentType) {
        this.uri = uri;
        this.previewUri = previewUri;
        this.readableName = readableName;
        this.attachmentType = attachmentType;
        this.sourceUri = uri;
        this.cachedUri = previewUri;
        this.path = readableName;
        this.filePath = readableName;
        this.fileName = attachmentType;
        this.displayName = attachmentType;
    }
}

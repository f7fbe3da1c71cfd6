/*
 * Pairs a Bitmap with the uri string of the Attachment it was built for. Only the uri string goes
 * into a Parcel, so an instance restored from one always has a null bitmap, which getThumbnail in
 * the registry passes on as is.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public final class AttachmentThumbnail implements Parcelable {
    public final Bitmap bitmap;
    private final String uriString;

    public AttachmentThumbnail(Attachment attachment, Bitmap bitmap) {
        this.uriString = attachment.uri;
        this.bitmap = bitmap;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.uriString);
    }

    public AttachmentThumbnail(Parcel parcel) {
        this.uriString = parcel.readString();
        this.bitmap = null;
    }

    public static final Parcelable.Creator<AttachmentThumbnail> CREATOR = new ParcelableCreator(4);
}

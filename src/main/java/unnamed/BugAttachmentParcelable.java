/*
 * Writes an attachment's content URI, preview URI, readable name and type into a Parcel, with
 * CREATOR supplying the reverse path. Either string may be null, so each is preceded by a presence
 * flag, and any reader must consume the four fields in exactly the order writeToParcel emits them.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable form of an attachment info. */
public final class BugAttachmentParcelable extends AttachmentInfo {

  public static final Parcelable.Creator<BugAttachmentParcelable> CREATOR =
      new ParcelableCreator(2);

  public BugAttachmentParcelable(
      Uri uri, Uri previewUri, String readableName, String attachmentType) {
    super(uri, previewUri, readableName, attachmentType);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(uri, flags);
    dest.writeParcelable(previewUri, flags);
    // Each string is preceded by 1 when null, 0 when present
    String readableName = this.readableName;
    if (readableName == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(readableName);
    }
    String attachmentType = this.attachmentType;
    if (attachmentType == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(attachmentType);
    }
  }
}

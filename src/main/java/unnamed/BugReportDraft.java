/*
 * Parcelable holder for the fields of a bug report draft. writeToParcel writes the fields in a
 * fixed order, and the Parcel constructor reads them back in the same order, so adding, removing
 * or reordering a field means changing both together.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

final class BugReportDraft implements Parcelable {
    ArrayList names;
    ArrayList paths;
    BugAttachmentParcelable[] attachments;
    int flags;

    String title = null;
    /**
     * A new draft starts with empty notes and screenshots, but the Parcel constructor replaces
     * them with what was written, which is null if the writer held null.
     */
    ArrayList notes = new ArrayList();
    ArrayList screenshots = new ArrayList();
    ArrayList extras;

  public BugReportDraft() {
  }

  /**
   * 0 declares that no file descriptors are written into the Parcel.
   */
  public final int describeContents() { return 0; }
  public final void writeToParcel(Parcel out, int flags) {
        out.writeStringList(this.names);
        out.writeStringList(this.paths);
        out.writeTypedArray(this.attachments, flags);
        out.writeInt(this.flags);
        out.writeString(this.title);
        out.writeStringList(this.notes);
        out.writeTypedList(this.screenshots);
        out.writeTypedList(this.extras);
  }
  public BugReportDraft(Parcel in) {
        this.names = in.createStringArrayList();
        this.paths = in.createStringArrayList();
        this.attachments = in.createTypedArray(BugAttachmentParcelable.CREATOR);
        this.flags = in.readInt();
        this.title = in.readString();
        this.notes = in.createStringArrayList();
        // Typed lists are rebuilt with the element type's CREATOR, so screenshots must hold
        // AttachmentThumbnail objects and extras must hold Bundle objects for the round trip to
        // work.
        this.screenshots = in.createTypedArrayList(AttachmentThumbnail.CREATOR);
        this.extras = in.createTypedArrayList(Bundle.CREATOR);
  }
  public static final Parcelable.Creator<BugReportDraft> CREATOR = new ParcelableCreator(9);
}

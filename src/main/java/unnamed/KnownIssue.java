/*
 * Parcelable known issue holding a title, its id string and a starred flag that stays mutable for
 * status syncs.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.regex.Pattern;

public final class KnownIssue implements Parcelable {

  public static final Parcelable.Creator<KnownIssue> CREATOR =
      new ParcelableCreator(6);
  /**
   * Matches "[123] Crash" as id "123" and title " Crash", keeping the space.
   */
  public static final Pattern PATTERN = Pattern.compile("^\\[([\\d]+)\\](.*)");
  public final String issueId;
  public boolean isStarred;
  public final String title;

  public KnownIssue(String str, String str2, boolean z) {
    this.title = str;
    this.issueId = str2;
    this.isStarred = z;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    // Written in the order title, id, starred; the reading side must follow the same order.
    parcel.writeString(this.title);
    parcel.writeString(this.issueId);
    parcel.writeBoolean(this.isStarred);
  }
}

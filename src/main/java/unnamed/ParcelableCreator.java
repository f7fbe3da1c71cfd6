/*
 * Shared Parcelable.Creator whose instance is bound to one type index at construction.
 * createFromParcel and newArray switch on the same index, so a new type needs a case in both.
 * Types that read themselves get the parcel passed to their constructor; the others are rebuilt
 * here field by field.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One creator for several of the app's parcelable types; the type index picks which one is read.
 * Each branch reads the fields in the order that the type's writeToParcel writes them.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    private final int type;

    public ParcelableCreator(int type) {
        this.type = type;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Each case must take exactly the fields its type wrote; reading one too many or too few
        // shifts every later read from the parcel.
        switch (type) {
            case 2: {
                // The two Uris come first, both read with Uri's class loader and class.
                Uri uri = parcel.readParcelable(Uri.class.getClassLoader(), Uri.class);
                Uri previewUri = parcel.readParcelable(Uri.class.getClassLoader(), Uri.class);
                // Each string follows a flag: 1 when it was null, 0 when it is present.
                String readableName = parcel.readInt() == 0 ? parcel.readString() : null;
                String attachmentType = parcel.readInt() == 0 ? parcel.readString() : null;
                return new BugAttachmentParcelable(uri, previewUri, readableName, attachmentType);
            }
            case 3:
                return new AttachmentRegistry(parcel);
            case 4:
                return new AttachmentThumbnail(parcel);
            case 5: {
                // ComponentInfo's two helpers read its optional fields after the two plain
                // strings. Their order must match the write order exactly: three nullable, two
                // optional, one nullable, one optional, then two nullable.
                OptionalParcelHelper nullable = ComponentInfo.nullableHelper;
                OptionalParcelHelper optional = ComponentInfo.optionalHelper;
                return new ComponentInfo(parcel.readString(), parcel.readString(),
                        nullable.readOptional(parcel), nullable.readOptional(parcel),
                        nullable.readOptional(parcel), optional.readOptional(parcel),
                        optional.readOptional(parcel), nullable.readOptional(parcel),
                        optional.readOptional(parcel), nullable.readOptional(parcel),
                        nullable.readOptional(parcel));
            }
            case 6:
                return new KnownIssue(parcel.readString(), parcel.readString(), parcel.readBoolean());
            case 8:
                return new PackageUsageEvent(parcel);
            case 9:
                return new BugReportDraft(parcel);
            case 19:
                return new AccountMessagesOnResult(parcel.readString());
            // An index with no case fails only when a parcel is read, not when the creator is
            // made.
            default:
                throw new IllegalStateException("Unknown parcelable type " + type);
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (type) {
            case 2:
                return new BugAttachmentParcelable[size];
            case 3:
                return new AttachmentRegistry[size];
            case 4:
                return new AttachmentThumbnail[size];
            case 5:
                return new ComponentInfo[size];
            case 6:
                return new KnownIssue[size];
            case 8:
                return new PackageUsageEvent[size];
            case 9:
                return new BugReportDraft[size];
            case 19:
                return new AccountMessagesOnResult[size];
            // Covers the same indexes as createFromParcel, so no array is made for a type this
            // creator cannot read.
            default:
                throw new IllegalStateException("Unknown parcelable type " + type);
        }
    }
}

/*
 * Parcels a component record: a name and an id, then nine optional fields written through the two
 * optional helpers. Each optional is written as a presence flag followed by the value only when
 * present. A reader must read the fields back in this exact order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Optional;

public final class ComponentInfo extends BuganizerComponent {
    /**
     * Built once in the static block, alongside the two helper instances.
     */
    public static final Parcelable.Creator<ComponentInfo> CREATOR;
    public static final ParcelableParcelHelper nullableHelper;
    public static final ValueParcelHelper optionalHelper;

    static {
        nullableHelper = new ParcelableParcelHelper();
        optionalHelper = new ValueParcelHelper();
        CREATOR = new ParcelableCreator(5);
    }

    public ComponentInfo(String name, String id, Optional description, Optional summary, Optional iconUrl, Optional helpUrl, Optional extraData, Optional screenshot, Optional tags, Optional category, Optional extra) {
        super(name, id, description, summary, iconUrl, helpUrl, extraData, screenshot, tags, category, extra);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Name and id come first as plain strings; the nine optionals follow in a fixed order.
        // Changing this order breaks reading of existing parcels.
        parcel.writeString(this.name);
        parcel.writeString(this.id);
        ParcelableParcelHelper.writeOptional(this.board, parcel);
        ParcelableParcelHelper.writeOptional(this.deviceName, parcel);
        ParcelableParcelHelper.writeOptional(this.osVersion, parcel);
        // writeOptional is static, so which helper class is named here has no effect on the bytes
        // written. It only matters for which class loader is used when the value is read back.
        ValueParcelHelper.writeOptional(this.dogfoodBuild, parcel);
        ValueParcelHelper.writeOptional(this.trunkBuild, parcel);
        ParcelableParcelHelper.writeOptional(this.buildIdPrefix, parcel);
        ValueParcelHelper.writeOptional(this.isUserGroupApplicable, parcel);
        ParcelableParcelHelper.writeOptional(this.packageName, parcel);
        ParcelableParcelHelper.writeOptional(this.productName, parcel);
    }
}

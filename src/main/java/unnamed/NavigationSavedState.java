/*
 * Saved view state that carries one extra Bundle alongside the superclass state. The parcel
 * constructor reads the bundle after the superclass fields, matching the order in which
 * writeToParcel writes them.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View.BaseSavedState;

public final class NavigationSavedState extends BaseSavedState {
    public static final Parcelable.Creator<NavigationSavedState> CREATOR = new NavigationSavedStateCreator(5);
    public Bundle bundle;

    public NavigationSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.bundle = parcel.readBundle(classLoader);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeBundle(this.bundle);
    }

    /**
     * Used when saving. The bundle stays null until the caller sets it, and Parcel.writeBundle
     * accepts null.
     */
    public NavigationSavedState(Parcelable parcelable) {
        super(parcelable);
    }
}

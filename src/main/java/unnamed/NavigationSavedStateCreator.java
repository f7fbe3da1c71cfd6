/*
 * Recreates a NavigationSavedState from a parcel when Android restores view state. Both
 * createFromParcel forms use the same constructor, the one without a loader passing null. newArray
 * only sizes an empty array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a {@link NavigationSavedState} back from a parcel, with the class loader of the view when
 * Android gives one.
 */
public final class NavigationSavedStateCreator implements Parcelable.ClassLoaderCreator<NavigationSavedState> {
    /** The index of this creator among the saved-state creators of the code. */
    private final int type;

    public NavigationSavedStateCreator(int type) {
        this.type = type;
    }

    @Override
    public NavigationSavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new NavigationSavedState(parcel, classLoader);
    }

    @Override
    public NavigationSavedState createFromParcel(Parcel parcel) {
        return new NavigationSavedState(parcel, null);
    }

    @Override
    public NavigationSavedState[] newArray(int size) {
        return new NavigationSavedState[size];
    }
}

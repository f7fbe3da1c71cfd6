/*
 * Two shared constant Feature descriptors, each a name with version 1; the class cannot be
 * instantiated.
 */
package unnamed;

import com.google.android.gms.common.Feature;

/** The features of the device's storage service that the app's calls need. */
public final class MobStoreFeatures {
    private MobStoreFeatures() {}

    public static final Feature RENAME = new Feature("mobstore_rename", 1L, true);
    public static final Feature DELETE_FILE = new Feature("mobstore_delete", 1L, true);
}

/*
 * Holds one shared Feature constant, built once when the class loads; the class cannot be
 * instantiated.
 */
package unnamed;

import com.google.android.gms.common.Feature;

/** The configuration service's API feature that writing properties needs. */
public final class PhenotypeFeatures {
    public static final Feature REQUIRED_FEATURE = new Feature("set_runtime_properties", 1L, false);

    private PhenotypeFeatures() {
    }
}

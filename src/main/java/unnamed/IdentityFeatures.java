/*
 * Holds Feature constants for the sign-in client's calls; the private constructor keeps the class
 * from being instantiated.
 */
package unnamed;

import com.google.android.gms.common.Feature;

/** The service features that the sign-in client's calls need. */
public final class IdentityFeatures {
    /** Making the intent that opens the sign-in screen. */
    public static final Feature GET_SIGN_IN_INTENT = new Feature("get_sign_in_intent", 1L, false);

    private IdentityFeatures() {}
}

/*
 * A mutable holder with one public field, which callers set and clear themselves.
 */
package unnamed;

import com.google.android.libraries.social.licenses.LicenseMenuActivity;

/** Holds the licence list's activity, where a tapped licence is opened; null once it is gone. */
public final class LicenseMenuHolder {
    public LicenseMenuActivity activity;
}

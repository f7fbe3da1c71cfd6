/*
 * Answers one question about the current user profile through UserManager.
 */
package unnamed;

import android.content.Context;
import android.os.UserManager;

/** Which kind of user profile the app runs in. */
public final class ProfileChecks {
    private ProfileChecks() {}

    /** Whether the app runs outside a managed (work) profile. */
    public static boolean isOutsideManagedProfile(Context context) {
        // Negates isManagedProfile, so the primary user or a personal profile gives true.
        return !context.getSystemService(UserManager.class).isManagedProfile();
    }
}

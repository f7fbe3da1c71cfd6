/*
 * Forwards a permission name to the context's own check and returns its int result unchanged; the
 * class cannot be instantiated.
 */
package unnamed;

import android.content.Context;

/** Whether this app holds a permission, asked through a context. */
public final class ContextPermissions {
  private ContextPermissions() {}

  /** {@code PackageManager.PERMISSION_GRANTED} or {@code PERMISSION_DENIED}. */
  public static int checkSelfPermission(Context context, String permission) {
    return context.checkSelfPermission(permission);
  }
}

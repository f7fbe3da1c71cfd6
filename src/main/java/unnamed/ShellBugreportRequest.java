/*
 * Success listener for the manager lookup in requestShellBugreport. It casts the delivered value
 * to BugreportManager and cancels a running report first when shouldCancel is set. Then, only if
 * the wrapper allows shell requests, it asks the platform for a bug report with the stored params
 * and no share title or description.
 */
package unnamed;

import android.os.BugreportManager;
import android.os.BugreportParams;

public final class ShellBugreportRequest implements Consumer2 {
  public final BugreportManagerWrapper wrapper;
  public final boolean shouldCancel;
  public final BugreportParams params;

  public ShellBugreportRequest(BugreportManagerWrapper wrapper, boolean shouldCancel, BugreportParams params) {
    this.wrapper = wrapper;
    this.shouldCancel = shouldCancel;
    this.params = params;
  }

  @Override
  public final void accept(Object p) {
    BugreportManagerWrapper wrapper = this.wrapper;
    boolean shouldCancel = this.shouldCancel;
    BugreportManager bugreportManager = (BugreportManager) p;
    // Cancellation runs before the capability check, so it happens even when the request is then
    // refused.
    if (shouldCancel) {
      wrapper.cancelBugreportOn(bugreportManager);
    }
    if (!wrapper.canRequestShellBugreport()) {
      BugreportManagerWrapper.logger.atWarning().withLogSite("com/google/android/apps/betterbug/util/BugreportManagerWrapper", "requestShellBugreport", 275, "BugreportManagerWrapper.java").log("Cannot request shell bugreport.");
      return;
    }
    BugreportParams params = this.params;
    BugreportManagerWrapper.logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/BugreportManagerWrapper", "requestShellBugreport", 278, "BugreportManagerWrapper.java").log("Request shell bugreport.");
    bugreportManager.requestBugreport(params, null, null);
  }
}

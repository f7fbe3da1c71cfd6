/*
 * Returns one value from create, chosen by the kind given to the constructor. The values include
 * feature flag results, fixed constants, the app context, a scheduled executor, and checks of the
 * process's test and memory state. Kinds outside 0 to 10 throw IllegalStateException.
 */
package unnamed;

import android.app.ActivityManager;
import android.os.Build;
import android.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

public final class ConstantSupplier implements ConfigProvider2 {
   private final int kind;

   public ConstantSupplier(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object create() {
      switch(this.kind) {
      case 0:
         return FeatureFlags.INSTANCE.create().get();
      case 1:
         return FeatureToggle.isFeatureEnabled();
      case 2:
         // Kind 2 yields another supplier, whose kind 3 makes its create return null.
         return new ConstantSupplier(3);
      case 3:
         return null;
      case 4:
         return false;
      case 5:
         return AppContext2.get();
      case 6:
         return ValueFactory.create();
      case 7: {
         // Monkey runs and test harnesses count as test environments.
         boolean testEnvironment = true;
         // A monkey run counts as a test environment at once. Otherwise, API 29 and later ask
         // isRunningInUserTestHarness and earlier versions ask isRunningInTestHarness.
         if (!ActivityManager.isUserAMonkey()) {
            if (Build.VERSION.SDK_INT < 29) {
               testEnvironment = ActivityManager.isRunningInTestHarness();
            } else {
               testEnvironment = ActivityManager.isRunningInUserTestHarness();
            }
         }

         return testEnvironment;
      }
      case 8:
         return new DefaultHolder();
      case 9: {
         AtomicReference reference = SharedExecutors.reference;
         // Each call builds a new single-thread scheduled executor, so callers should keep the
         // result instead of calling again.
         return ExecutorsCompat.wrap(Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory(2)));
      }
      case 10: {
         ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
         try {
            // If the memory state can't be read, the result is false, which the log message calls
            // not killing the process.
            ActivityManager.getMyMemoryState(info);
         } catch (RuntimeException e) {
            Log.w("PhenotypeProcessReaper", "Failed to retrieve memory state, not killing process.", e);
            return false;
         }

         int importance = info.importance;
         // True only for importance 400 or higher, which is cached or less important. A foreground
         // process at 100 gives false.
         if (info.importance >= 400) {
            return true;
         }

         return false;
      }
      default:
         throw new IllegalStateException();
      }
   }
}

/*
 * Static initializers look up ActivityThread.performStopActivity by reflection, once per class
 * load, for two parameter lists, and keep each Method or null.
 */
package unnamed;

import android.os.IBinder;

import java.lang.reflect.Method;

/**
 * The platform's hidden activity-stop calls, looked up once: the form with a reason string
 * (token, show-window flag, reason) where it exists, else the older (token, show-window flag).
 * Either is null when the platform has none.
 */
public final class ActivityStopInvoker {
    public static final Method stopWithReasonMethod = find(IBinder.class, boolean.class, String.class);
    public static final Method stopMethod = find(IBinder.class, boolean.class);

    private ActivityStopInvoker() {
    }

    private static Method find(Class<?>... parameterTypes) {
        try {
            // setAccessible is needed because the method is not public; any reflective or runtime
            // failure, such as the method being absent, gives null instead of failing class
            // loading.
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}

/*
 * Wraps an IBinder as a BinderProxy tagged with the IGyotakuService interface descriptor string.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class GyotakuServiceProxy extends BinderProxy implements IInterface {
    public GyotakuServiceProxy(IBinder binder) { // Constructor
        super(binder, "com.google.android.apps.internal.gyotaku.IGyotakuService");
    }
}

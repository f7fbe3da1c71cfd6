/*
 * Wraps an IBinder as a BinderProxy tagged with the IAuthManagerService interface descriptor
 * string.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class AuthManagerServiceProxy extends BinderProxy implements IInterface {
    public AuthManagerServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.auth.IAuthManagerService");
    }
}

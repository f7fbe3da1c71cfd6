/*
 * Turns a service binder into exactly one of two messengers, chosen by the binder's interface
 * descriptor. The other field stays null, so callers test which one is set.
 */
package unnamed;

import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.android.gms.cloudmessaging.CloudMessagingMessengerCompat;

/**
 * The way to the bound messaging service: a plain Messenger when the binder is one, else the
 * compatible messenger of the cloud-messaging library.
 */
public final class MessengerPair {
    public final Messenger messenger;
    public final CloudMessagingMessengerCompat compatMessenger;

    public MessengerPair(IBinder binder) throws RemoteException {
        // Putting the constant first sends a null descriptor to the compat branch. RemoteException
        // from the descriptor call passes out of the constructor.
        if ("android.os.IMessenger".equals(binder.getInterfaceDescriptor())) {
            this.messenger = new Messenger(binder);
            this.compatMessenger = null;
        } else {
            this.messenger = null;
            this.compatMessenger = new CloudMessagingMessengerCompat(binder);
        }
    }
}

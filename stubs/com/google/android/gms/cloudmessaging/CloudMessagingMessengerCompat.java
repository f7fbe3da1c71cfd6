package com.google.android.gms.cloudmessaging;

import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

/**
 * Stand-in for the services library's compatible messenger: sends messages to the binder of the
 * messaging service.
 */
public class CloudMessagingMessengerCompat {

    private final Messenger messenger;

    public CloudMessagingMessengerCompat(IBinder binder) {
        this.messenger = new Messenger(binder);
    }

    public void send(Message message) throws RemoteException {
        messenger.send(message);
    }
}

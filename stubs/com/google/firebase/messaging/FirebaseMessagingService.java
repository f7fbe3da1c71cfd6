package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import unnamed.PushMessage;

/**
 * Stand-in for the messaging library's FirebaseMessagingService: the service that push messages
 * are delivered to. Each intent it is started with is handed to the subclass in order: a
 * MESSAGING_EVENT intent as a message built from its extras, a NEW_TOKEN intent as a new token.
 */
public abstract class FirebaseMessagingService extends Service {

    /** The action of a delivered message; the extras are the message. */
    private static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    /** The action sent when the instance got a new token. */
    private static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    /** Handles a received message. */
    public abstract void b(PushMessage message);

    /** Handles a new token. */
    public abstract void c();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                // No token is passed, while the library's onNewToken receives it.
                c();
            } else if (ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
                Bundle extras = intent.getExtras();
                b(new PushMessage(extras != null ? extras : new Bundle()));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

package com.google.firebase.messaging;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

/**
 * Stand-in for the messaging library's FirebaseMessaging: holds the app's current push token,
 * fetched from the instance-id stand-in when auto-init is on.
 */
public class FirebaseMessaging {

    private final FirebaseInstanceId instanceId;
    private final String senderId;
    /**
     * Auto-init is always on here, while the library reads it from manifest metadata and
     * setAutoInitEnabled.
     */
    private boolean autoInitEnabled = true;
    private String token;

    public FirebaseMessaging(FirebaseInstanceId instanceId, String senderId) {
        this.instanceId = instanceId;
        this.senderId = senderId;
    }

    /** Whether the token is fetched by itself. */
    public synchronized boolean i() {
        return autoInitEnabled;
    }

    /** After a message arrived: fetches a token if auto-init is on and none is held. */
    public synchronized void d() {
        if (autoInitEnabled && token == null) {
            try {
                token = instanceId.f(senderId, "FCM");
            } catch (IOException e) {
                token = null;  // tried again after the next message
            }
        }
    }

    /** Takes the new token of the instance. */
    public synchronized void e(String newToken) {
        this.token = newToken;
    }
}

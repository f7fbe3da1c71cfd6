package com.google.firebase.iid;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the messaging library's FirebaseInstanceId: the instance of an app that push
 * messages are addressed to. The stand-in makes the tokens itself: one random token for each
 * sender and scope, kept for the life of the process.
 */
public class FirebaseInstanceId {

    /** The tokens made so far, by sender and scope, shared by every instance. */
    public static final Map<String, String> h = new ConcurrentHashMap<>();

    private static final Map<Object, FirebaseInstanceId> instances = new HashMap<>();

    /** The messaging subscriptions told of a new token. */
    public final List g = new CopyOnWriteArrayList();

    private final String id = UUID.randomUUID().toString();

    /** The instance of the given app, made on first use. */
    public static synchronized FirebaseInstanceId getInstance(Object app) {
        FirebaseInstanceId instance = instances.get(app);
        if (instance == null) {
            instance = new FirebaseInstanceId();
            instances.put(app, instance);
        }
        return instance;
    }

    /** The token for messages from the sender under the scope, made on first use. */
    public String f(String senderId, String scope) throws IOException {
        if (senderId == null || scope == null) {
            throw new IOException("MISSING_SENDER_OR_SCOPE");
        }
        // Makes a random token locally, while the library gets tokens from the instance-id server
        // and keeps them in storage across restarts.
        return h.computeIfAbsent(id + "|" + senderId + "|" + scope,
                key -> UUID.randomUUID().toString().replace("-", ""));
    }
}

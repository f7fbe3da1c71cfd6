package com.google.firebase.iid;

/**
 * Stand-in for the messaging library's instance-id component registrar: what the component
 * container builds for the instance id. The stand-in has one app, so both give its instance.
 */
public class Registrar {

    /** The instance id of the default app. */
    public static Object _lambda$getComponents$0(Object container) {
        return FirebaseInstanceId.getInstance(null);
    }

    /** The internal view of the instance id: the same instance. */
    public static Object _lambda$getComponents$1(Object container) {
        return FirebaseInstanceId.getInstance(null);
    }
}

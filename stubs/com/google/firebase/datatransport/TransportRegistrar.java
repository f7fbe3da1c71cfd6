package com.google.firebase.datatransport;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app library's data transport registrar: the transport that sends the
 * library's events, here one background thread shared by the three transport components.
 */
public class TransportRegistrar {

    private static ExecutorService transport;

    private static synchronized ExecutorService transport() {
        if (transport == null) {
            transport = Executors.newSingleThreadExecutor();
        }
        return transport;
    }

    public static Object _lambda$getComponents$0(Object container) {
        // Returns an executor, where the library's components give a TransportFactory from
        // TransportRuntime.
        return transport();
    }

    public static Object _lambda$getComponents$1(Object container) {
        return transport();
    }

    public static Object _lambda$getComponents$2(Object container) {
        return transport();
    }
}

package com.google.firebase.installations;

import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Stand-in for the app library's installations registrar: the installation of the default app,
 * which the stand-in identifies by its instance id.
 */
public class FirebaseInstallationsRegistrar {

    public static Object _lambda$getComponents$0(Object container) {
        // Gives the instance id, not a FirebaseInstallations object.
        return FirebaseInstanceId.getInstance(null);
    }
}

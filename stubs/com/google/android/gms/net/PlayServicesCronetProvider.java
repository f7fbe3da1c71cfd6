package com.google.android.gms.net;

import android.content.Context;
import android.content.pm.PackageManager;

import org.chromium.net.CronetProvider;

/**
 * Stand-in for the services library's HTTP engine provider: usable when the services package is
 * installed on the device.
 */
public class PlayServicesCronetProvider extends CronetProvider {

    private static final String SERVICES_PACKAGE = "com.google.android.gms";

    public PlayServicesCronetProvider(Context context) {
        super(context);
    }

    /** Whether the services package is installed. */
    public boolean isEnabled() {
        try {
            context.getPackageManager().getPackageInfo(SERVICES_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

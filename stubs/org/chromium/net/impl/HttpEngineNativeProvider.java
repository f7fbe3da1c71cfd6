package org.chromium.net.impl;

import android.content.Context;
import android.os.Build;

import org.chromium.net.CronetProvider;

/**
 * Stand-in for the network stack library's provider of the platform's own HTTP engine, which the
 * platform has from API level 34.
 */
public class HttpEngineNativeProvider extends CronetProvider {

    public HttpEngineNativeProvider(Context context) {
        super(context);
    }

    /** Whether the platform has its own HTTP engine. */
    public static boolean a() {
        return Build.VERSION.SDK_INT >= 34;
    }
}

package com.google.android.apps.common.inject;

/**
 * The module of the platform's system services (managers such as NotificationManager), each got
 * from the application context; its adapter is keyed to this class.
 */
public class SystemServiceModule {
}

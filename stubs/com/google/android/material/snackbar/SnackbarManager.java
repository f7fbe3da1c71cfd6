package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Material components' SnackbarManager: shows one snackbar at a time. A snackbar
 * asked to show while another is on screen waits as the next one and shows when the first goes.
 * A snackbar with a timed duration is dismissed when its time is up.
 */
public final class SnackbarManager {
    private static final SnackbarManager INSTANCE = new SnackbarManager();
    /** Event passed to a snackbar dismissed because its time is up. */
    static final int EVENT_TIMEOUT = 2;
    /** Event passed to a snackbar pushed off by the next one. */
    static final int EVENT_CONSECUTIVE = 4;

    /** The lock that guards the current and next snackbars. */
    public final Object a = new Object();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Held as a strong reference, unlike Material's manager, which keeps weak references so that a
     * dropped snackbar can be collected.
     */
    private SnackbarManager$Callback current;
    private int currentDuration;
    private SnackbarManager$Callback next;
    private int nextDuration;

    /** The one manager. */
    public static SnackbarManager a() {
        return INSTANCE;
    }

    /** Whether the snackbar is on screen or waiting to show next. */
    public boolean g(SnackbarManager$Callback callback) {
        return callback != null && (callback == current || callback == next);
    }

    /** Shows the snackbar now, or after the one on screen, for durationMs (negative: until dismissed). */
    void show(SnackbarManager$Callback callback, int durationMs) {
        synchronized (a) {
            if (callback == current) {
                currentDuration = durationMs;
                scheduleTimeout();
                return;
            }
            next = callback;
            nextDuration = durationMs;
            if (current != null) {
                SnackbarManager$Callback showing = current;
                handler.post(() -> showing.dismiss(EVENT_CONSECUTIVE));
                return;
            }
            showNext();
        }
    }

    /** Dismisses the snackbar, or drops it from the wait, with the event given. */
    void dismiss(SnackbarManager$Callback callback, int event) {
        synchronized (a) {
            if (callback == current) {
                callback.dismiss(event);
            } else if (callback == next) {
                next = null;
            }
        }
    }

    /** Called by a snackbar once its view is gone. */
    void onDismissed(SnackbarManager$Callback callback) {
        synchronized (a) {
            if (callback == current) {
                current = null;
                handler.removeCallbacksAndMessages(null);
                if (next != null) {
                    showNext();
                }
            }
        }
    }

    private void showNext() {
        current = next;
        currentDuration = nextDuration;
        next = null;
        current.show();
        // The timeout starts as soon as show() runs, where Material starts it only once the bar
        // reports it is shown and pauses it while the user touches the bar.
        scheduleTimeout();
    }

    private void scheduleTimeout() {
        handler.removeCallbacksAndMessages(null);
        if (currentDuration >= 0) {
            SnackbarManager$Callback showing = current;
            handler.postDelayed(() -> dismiss(showing, EVENT_TIMEOUT), currentDuration);
        }
    }
}

package com.google.android.material.snackbar;

/**
 * Stand-in for the Material components' SnackbarManager callback: how the manager tells a
 * snackbar to show itself and to go away.
 */
public interface SnackbarManager$Callback {
    void show();

    void dismiss(int event);
}

package com.google.firebase.auth.internal;

import android.app.Activity;

/**
 * Stand-in for the auth library's RecaptchaActivity: the activity from which the reCAPTCHA check
 * is opened in the browser.
 */
public class RecaptchaActivity extends Activity {

    /** The log tag. */
    public static final String p = "RecaptchaActivity";
}

package com.google.firebase.auth.internal;

import android.app.Activity;

/**
 * Stand-in for the auth library's GenericIdpActivity: the activity from which a sign-in with
 * another identity provider is opened in the browser.
 */
public class GenericIdpActivity extends Activity {
}

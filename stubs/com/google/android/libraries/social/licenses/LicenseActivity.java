package com.google.android.libraries.social.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import unnamed.LicenseInfo;

/**
 * Stand-in for the licences library's LicenseActivity: shows the text of the licence it is
 * started with (extra "license").
 */
public class LicenseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LicenseInfo license = getIntent().getParcelableExtra("license");
        TextView text = new TextView(this);
        if (license != null) {
            setTitle(license.name);
            text.setText(license.text);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}

package com.google.android.libraries.social.licenses;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import unnamed.LicenseInfo;

/**
 * Stand-in for the licences library's LicenseMenuActivity: lists the licences shipped in the
 * app's assets (one file each under "licenses/") and opens the one tapped.
 */
public class LicenseMenuActivity extends Activity {

    private static final String LICENSES_DIR = "licenses";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<LicenseInfo> licenses = new ArrayList<>();
        try {
            String[] names = getAssets().list(LICENSES_DIR);
            for (String name : names != null ? names : new String[0]) {
                try (InputStream in = getAssets().open(LICENSES_DIR + "/" + name)) {
                    licenses.add(new LicenseInfo(name, new String(in.readAllBytes(), StandardCharsets.UTF_8)));
                }
            }
        } catch (IOException e) {
            // An unreadable asset folder lists no licences.
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, licenses));
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(this, LicenseActivity.class)
                        .putExtra("license", licenses.get(position))));
        setContentView(list);
    }
}

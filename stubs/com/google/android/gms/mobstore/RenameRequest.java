package com.google.android.gms.mobstore;

import android.net.Uri;

/**
 * Stand-in for the services library's RenameRequest: moves the file at one content URI to
 * another.
 */
public class RenameRequest {

    public final Uri from;
    public final Uri to;

    public RenameRequest(Uri from, Uri to) {
        this.from = from;
        this.to = to;
    }
}

package com.google.android.gms.mobstore;

import android.net.Uri;

/**
 * Stand-in for the services library's DeleteFileRequest: deletes the file at a content URI.
 */
public class DeleteFileRequest {

    public final Uri uri;

    public DeleteFileRequest(Uri uri) {
        this.uri = uri;
    }
}

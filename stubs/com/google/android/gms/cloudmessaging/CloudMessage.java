package com.google.android.gms.cloudmessaging;

import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the services library's CloudMessage: one push message as the intent that
 * delivered it.
 */
public class CloudMessage {

    /** The intent that delivered the message. */
    public final Intent a;

    public CloudMessage(Intent intent) {
        this.a = intent;
    }

    /** The product id that the message carries, or null. */
    public Integer a() {
        Bundle extras = a.getExtras();
        return extras != null && extras.containsKey("google.product_id")
                ? extras.getInt("google.product_id") : null;
    }

    /** The message id, or null. */
    public String b() {
        String id = a.getStringExtra("google.message_id");
        return id != null ? id : a.getStringExtra("message_id");
    }
}

/*
 * Holds a delivered push bundle, fixed at construction, and a mutable data field that stays null
 * until it is filled later, so readers must check it for null first.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;

/**
 * One push message as delivered: its extras, and the data entries read from them, which the
 * handler fills on first read.
 */
public class PushMessage {

    public final Bundle bundle;
    /** The data entries, or null until read from the bundle. */
    public Map<String, String> data;

    public PushMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}

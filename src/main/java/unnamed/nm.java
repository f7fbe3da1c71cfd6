/*
 * Immutable holder of a finished activity's result code and its data Intent, which may be null.
 */
package unnamed;

import android.content.Intent;

/** What a started activity gave back: its result code ({@link #a}) and data ({@link #b}), or null. */
public final class nm {
    public final int a;
    public final Intent b;

    public nm(int resultCode, Intent data) {
        this.a = resultCode;
        this.b = data;
    }
}

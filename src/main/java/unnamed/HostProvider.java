/*
 * A single method hands a tab's content the context it is shown in.
 */
package unnamed;

import android.content.Context;

/** Attaches a tab's content to the context it is shown in. */
public interface HostProvider {
    void attach(Context context);
}

/*
 * Callbacks for a host that supplies a Context, dismissal and an integer result.
 */
package unnamed;

import android.content.Context;

public interface ContextHost {
    Context getContext();

    void onDismiss();

    void onResult(int i);
}

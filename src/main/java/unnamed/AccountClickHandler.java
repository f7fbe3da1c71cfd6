/*
 * A single-method callback, so callers can pass it as a lambda.
 */
package unnamed;

import android.view.View;

/** Handles a click on an account chip, with the account that the click is for (or null). */
public interface AccountClickHandler {
    void onClick(View view, Object account);
}

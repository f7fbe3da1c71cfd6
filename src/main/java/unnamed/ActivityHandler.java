/*
 * Callback contract that runs one action against a given Activity.
 */
package unnamed;

import android.app.Activity;

public interface ActivityHandler {
    void handle(Activity activity);
}

/*
 * Single-method contract for code that carries out an intent on the calling thread.
 */
package unnamed;

import android.content.Intent;

/** Does the work that one intent asks for, on the thread that runs it. */
public interface IntentHandler {
    void handleIntent(Intent intent);
}

/*
 * A one-method callback that receives a finished entry and its view.
 */
package unnamed;

import android.view.View;

/** Records a visual element's finished log entry, together with the view it was made for. */
public interface ElementRecorder {
    void record(Object logEntry, View view);
}

/*
 * Turns widget activity into metric records tagged with the widget type's key. handleEvent records
 * at once on the calling thread, while handleUpdate defers to an executor the caller supplies.
 */
package unnamed;

import android.content.Context;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;

/**
 * Logs what happens to the app's widgets (updates, option changes) to the app's metrics, each
 * event with the key of its widget type.
 */
public final class WidgetEventLogger {

    /** Logs the widget event that the builder holds. */
    public void handleEvent(WidgetType type, Context context, ProtoBuilder event) {
        // Builds the message so its eventType can be recorded; the second argument is always 0
        // here.
        WidgetEvent widgetEvent = (WidgetEvent) event.build();
        MetricsLogger.record(widgetEvent.eventType, 0, type.key);
    }

    /** Logs, on the executor, that the widgets of these ids were updated. */
    public void handleUpdate(WidgetType type, Context context, int[] appWidgetIds,
            ExecutorService executor) {
        // Copied so that later changes to the caller's array cannot alter what the deferred task
        // logs. For ids {3, 7} it records a count of 2 and the text key + " updated [3, 7]".
        int[] ids = appWidgetIds.clone();
        executor.execute(
            () -> MetricsLogger.record(0, ids.length, type.key + " updated " + Arrays.toString(ids)));
    }
}

/*
 * A base for the app's widget providers. Each instance owns a WidgetEventLogger, while all
 * subclasses share one single-thread executor, so logging tasks run one at a time in the order
 * they are submitted.
 */
package unnamed;

import android.appwidget.AppWidgetProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A widget of the app: its type, and the logger and executor its events are logged through. */
public abstract class BaseWidgetProvider extends AppWidgetProvider {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final WidgetEventLogger eventLogger = new WidgetEventLogger();

    /** Which of the app's widgets this is. */
    public abstract WidgetType getShortcut();

    public WidgetEventLogger getEventLogger() {
        return eventLogger;
    }

    /** Runs the widgets' logging off the main thread. */
    public static ExecutorService getExecutor() {
        return executor;
    }
}

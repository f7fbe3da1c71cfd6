/*
 * One static ConcurrentHashMap that every thread shares without outside locking; the private
 * constructor stops instances.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** Logging of the app's home-screen widget: the widget's loggers, kept by name. */
public final class AppWidgetLogging {
    public static final ConcurrentHashMap registry = new ConcurrentHashMap();

    private AppWidgetLogging() {
    }
}

/*
 * Lists the widgets; each constant carries the fixed string used as its metrics key.
 */
package unnamed;

/** The app's home screen widgets, each with the key its events are logged under. */
public enum WidgetType {
    BETTERBUG_BUG_REPORT_SHORTCUT("betterbug_bug_report_shortcut");

    public final String key;

    WidgetType(String key) {
        this.key = key;
    }
}

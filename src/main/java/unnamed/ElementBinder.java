/*
 * An interface that ties log ids to views. Implementations supply most of the methods, and
 * logInteraction is built on populateLogs.
 */
package unnamed;

import android.view.View;

/**
 * Binds the app's logged visual elements to views, by log id, and adds a view's element to the
 * log lines written for it. Calls are made on the main thread.
 */
public interface ElementBinder {
    /** Binds a new element to the view and logs its attaches from now on. */
    void bind(View view, int logId);

    /** Binds a new element to the view, replacing any element bound before. */
    void attach(View view, int logId);

    /** Binds a new element to the view only when it has none yet. */
    void bindIfUnbound(View view, int logId);

    /** Binds a new element, with the listener set on it, to the view. */
    void bindWithListener(View view, int logId, ElementListener listener);

    /** Removes the view's element. */
    void unbind(View view);

    /** Adds the view's element tags to the log line and records it for the view. */
    void populateLogs(LogBuilder logBuilder, View view);

    /** Logs an interaction with the view, tagged with the view's element. */
    default void logInteraction(Tracker tracker, View view) {
        // Makes a new info record for each interaction, and populateLogs tags it before it is
        // logged.
        LogRecord record = LoggerFactory.create("unnamed/ElementBinder").atInfo();
        populateLogs(record, view);
        // The tracker's kind is filled into the %d placeholder after the element tags have been
        // added.
        record.log("Interaction %d", tracker.kind);
    }
}

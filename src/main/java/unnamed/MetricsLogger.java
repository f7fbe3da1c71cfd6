/*
 * Collects metrics events in one static, process-wide list and echoes each one to logcat at info
 * level. Every logEvent overload and alias ends in record, which builds an Event, appends it and
 * logs it. recordedEvents returns a snapshot copy. The constructors accept different bindings'
 * dependencies but keep only sessionProvider, and all instances share the list.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's metrics path. Each event (a {@link LogEventCode}, an int code with a value, or an
 * {@link IssueListQuery} event message) is kept in memory in the order it came and written to the
 * log; nothing is sent anywhere. {@link #recordedEvents()} hands the kept events to whoever
 * inspects the run. The path's other names ({@link EventRecorder}, {@link EventTracker},
 * {@link ClearcutEventLogger}, {@link BugTracker}) extend this class.
 */
public class MetricsLogger {
  private static final String TAG = "MetricsLogger";
  /**
   * CopyOnWriteArrayList lets any thread append, and copies see a stable snapshot. Nothing in this
   * class removes entries, so the list grows for the life of the process.
   */
  private static final List<Event> events = new CopyOnWriteArrayList<>();

  /** One kept event. */
  public static final class Event {
    /** The event's code: a {@link LogEventCode} number or the int code given; 0 for a message. */
    public final int code;
    /** The value recorded with the code (a count, a duration, a result), 0 when none. */
    public final long value;
    /** The event message or other detail logged with it, or null. */
    public final Object details;

    Event(int code, long value, Object details) {
      this.code = code;
      this.value = value;
      this.details = details;
    }

    @Override
    public String toString() {
      // With code 7, value 120 and no details this gives "event 7 value 120"; details, when
      // present, are added after a space.
      return "event " + code + " value " + value + (details == null ? "" : " " + details);
    }
  }

  /**
   * Package-private, so only classes in this package can call it.
   */
  MetricsLogger() {}

  /** Handles the requests that clicks hand to this logger, when one is set. */
  public RequestHandler handler;

  /** The app's binding passes these; the in-memory keeper needs none of them. */
  public MetricsLogger(
      Context context, ConfigHolder flags, ConfigHolder clientFlags, SignInManager signInManager) {}

  /** Another version's binding passes these; the in-memory keeper needs neither. */
  public MetricsLogger(EventSource source, java.util.concurrent.ExecutorService executor) {}

  /** Gives the session that a visual element's attaches are logged in (a {@link SessionProvider}). */
  public Object sessionProvider;

  /** The logger of the attaches of the views that the binder binds visual elements to. */
  public MetricsLogger(
      VisualElementBinder binder,
      SurveyDispatcher dispatcher,
      ElementDependencies dependencies,
      SessionProvider sessionProvider) {
    // The only constructor that keeps an argument; on all other paths sessionProvider stays null.
    this.sessionProvider = sessionProvider;
  }

  /** Keeps the attach of the view bound to the element logId, with the session it came in. */
  public void logAttach(android.view.View view, int logId, Object session) {
    // The element's logId becomes the event code, with value 0 and the session as details; the
    // view is not recorded.
    record(logId, 0, session);
  }

  /** The events kept so far in this process, oldest first. */
  public static List<Event> recordedEvents() {
    // A copy: events recorded later do not show up in it, and changing it leaves the kept list as
    // it was.
    return new ArrayList<>(events);
  }

  static void record(int code, long value, Object details) {
    Event event = new Event(code, value, details);
    events.add(event);
    // Logged after the event is added, so the log order matches the list order.
    Log.i(TAG, event.toString());
  }

  public void logEvent(IdentifiedByCode code) {
    // The code's number becomes the event code, and the value is 0.
    record(code.getNumber(), 0, null);
  }

  /**
   * Each alias forwards to logEvent, so every name records an identical event.
   */
  public void log(IdentifiedByCode code) { logEvent(code); }
  public void logAction(IdentifiedByCode code) { logEvent(code); }
  public void add(IdentifiedByCode code) { logEvent(code); }
  public void k(IdentifiedByCode code) { logEvent(code); }

  /** Keeps an event message (an {@link IssueListQuery} filled in by the caller). */
  public void logEvent(IssueListQuery event) {
    // Every message event has code 0, so only details tell them apart.
    record(0, 0, event);
  }

  public void log(IssueListQuery event) { logEvent(event); }
  public void logQuery(IssueListQuery event) { logEvent(event); }
  public void logIssueListQuery(IssueListQuery event) { logEvent(event); }
  public void logInteraction(IssueListQuery event) { logEvent(event); }

  /** Keeps the details of a share into the app (the shared files' flags on an upload request). */
  public void logShareDetails(UploadRequest details) {
    record(0, 0, details);
  }

  /** Keeps an int code with a value, such as a count or a duration in milliseconds. */
  public void logEvent(int code, long value) {
    // For example logDuration(5, 250) keeps an event with code 5 and value 250.
    record(code, value, null);
  }

  public void logEventValue(int code, long value) { logEvent(code, value); }
  public void logEventWithValue(int code, long value) { logEvent(code, value); }
  public void logValue(int code, long value) { logEvent(code, value); }
  public void logCount(int code, long value) { logEvent(code, value); }
  public void logDuration(int code, long value) { logEvent(code, value); }
  public void logMetric(int code, long value) { logEvent(code, value); }
  public void recordMetric(int code, long value) { logEvent(code, value); }
}

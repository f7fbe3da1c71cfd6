/*
 * Builds and writes one log line. A LoggerFactory creates the record with a tag and a priority,
 * and chained setters store a cause, a call site, element tags, a tag override and a rate limit. A
 * final log call then combines them into one string for Log.println. Every alias setter and
 * emitter forwards to withLogSite, withCause or log, so changing those three changes them all. A
 * record's fields carry no synchronization; only the rate-limit map is shared, across all records
 * and threads.
 */
package unnamed;

import android.util.Log;
import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * One log statement in the making: a logger's tag and a level, then optionally a cause, a call
 * site, a tag override and a rate limit, and finally a printf-style message that goes to
 * {@link android.util.Log} with its arguments applied and the cause's stack trace attached.
 *
 * <p>The code comes from several versions that name the same calls differently, so the one
 * implementation answers to all of them: the site under {@code withLogSite}, {@code withSource},
 * {@code i} and the others, the cause under {@code withCause} and {@code h}, and the message
 * under {@code log} and its many spellings. The builder's other names ({@link LogApi},
 * {@link LogBuilder}, {@link LogStatement}, {@link gdz}, {@link eoc}) are interfaces that this
 * class implements.
 */
public final class LogRecord implements LogApi, LogBuilder, LogStatement, gdz, eoc {

  /** When each rate-limited call site last logged, in elapsed nanoseconds. */
  private static final Map<String, Long> lastLogged = new ConcurrentHashMap<>();

  /**
   * An android.util.Log priority such as Log.WARN, fixed at creation.
   */
  private final int priority;
  /**
   * Not final, because with(LogTags.TAG, ...) may replace it.
   */
  private String tag;
  /**
   * Null means no stack trace is appended.
   */
  private Throwable cause;
  /**
   * Null until a site setter runs; once set, it both prefixes the message and keys the rate limit.
   */
  private String site;
  /**
   * Zero means no rate limit; atMostOncePer sets it.
   */
  private long minIntervalNanos;
  /** The visual element tags added to this statement, printed after its message. */
  private final java.util.List<ElementTag> elementTags = new java.util.ArrayList<>();

  LogRecord(String tag, int priority) {
    this.tag = tag;
    this.priority = priority;
  }

  /** Attaches a throwable whose stack trace is printed after the message. */
  public LogRecord withCause(Throwable cause) {
    this.cause = cause;
    return this;
  }

  /**
   * Same as withCause.
   */
  public LogRecord h(Throwable cause) {
    return withCause(cause);
  }

  /** Records where the statement stands; the method and line prefix the message. */
  public LogRecord withLogSite(String className, String methodName, int line, String fileName) {
    // Only the part after the last slash of the path-style class name is kept, and the file name
    // is dropped: "a/b/Foo", "run", 42 gives "Foo.run:42". With no slash, lastIndexOf gives -1 and
    // the whole name stays.
    this.site = className.substring(className.lastIndexOf('/') + 1) + "." + methodName + ":" + line;
    return this;
  }

  /**
   * Every site alias from here down to i forwards to withLogSite unchanged.
   */
  public LogRecord withSource(String className, String methodName, int line, String fileName) {
    return withLogSite(className, methodName, line, fileName);
  }

  public LogRecord withInjectedLogSite(String className, String methodName, int line, String fileName) {
    return withLogSite(className, methodName, line, fileName);
  }

  public LogRecord withSourceLocation(String className, String methodName, int line, String fileName) {
    return withLogSite(className, methodName, line, fileName);
  }

  public LogRecord withSite(String className, String methodName, int line, String fileName) {
    return withLogSite(className, methodName, line, fileName);
  }

  public LogRecord withLocation(String className, String methodName, int line, String fileName) {
    return withLogSite(className, methodName, line, fileName);
  }

  public LogRecord atLocation(String className, String methodName, int line, String fileName) {
    return withLogSite(className, methodName, line, fileName);
  }

  public LogRecord atSite(String className, String methodName, int line, String fileName) {
    return withLogSite(className, methodName, line, fileName);
  }

  public LogRecord at(String className, String methodName, int line, String fileName) {
    return withLogSite(className, methodName, line, fileName);
  }

  public LogRecord withCallerInfo(String className, String methodName, int line, String fileName) {
    return withLogSite(className, methodName, line, fileName);
  }

  public LogRecord withInjectedSource(String className, String methodName, int line, String fileName) {
    return withLogSite(className, methodName, line, fileName);
  }

  public LogRecord atCallSite(String className, String methodName, int line, String fileName) {
    return withLogSite(className, methodName, line, fileName);
  }

  public LogRecord i(String className, String methodName, int line, String fileName) {
    return withLogSite(className, methodName, line, fileName);
  }

  /** Adds metadata; the {@link LogTags#TAG} key replaces the Android log tag of this line. */
  public LogRecord with(String key, Object value) {
    // Other keys are accepted and ignored; a null value makes the tag the text "null" through
    // String.valueOf.
    if (LogTags.TAG.equals(key)) {
      this.tag = String.valueOf(value);
    }
    return this;
  }

  /** Lets the statement's call site log at most once in each period of one {@code unit}. */
  public LogRecord atMostOncePer(TimeUnit unit) {
    // Only one unit counts: TimeUnit.SECONDS gives 1000000000 ns, so at most one line per second
    // comes from that site.
    this.minIntervalNanos = unit.toNanos(1);
    return this;
  }

  /**
   * Formats the message printf-style (no formatting without arguments, so a lone message may hold
   * '%') and writes it to Android's log.
   */
  public void log(String format, Object... args) {
    // The limit is keyed by the site if one was set, else by the format string, so statements
    // without a site that share a format also share one limit. A suppressed call returns before
    // any formatting work.
    if (minIntervalNanos > 0 && !claimRateLimitedSlot(site != null ? site : format)) {
      return;
    }
    String message = format;
    // A call with no arguments skips String.format, so a message such as "50% done" is printed as
    // is instead of throwing on the bad conversion.
    if (args.length > 0) {
      try {
        message = String.format(format, args);
      } catch (IllegalFormatException e) {
        // A format that does not fit its arguments still logs, as the raw format followed by the
        // arguments: "%d items" with "x" gives "%d items [x]".
        message = format + " " + Arrays.deepToString(args);
      }
    }
    // The order is fixed: "[Foo.run:42] message [tags]", then the stack trace on the following
    // lines.
    if (site != null) {
      message = "[" + site + "] " + message;
    }
    if (!elementTags.isEmpty()) {
      message = message + " " + elementTags;
    }
    if (cause != null) {
      message = message + '\n' + Log.getStackTraceString(cause);
    }
    // The record's priority and its tag, possibly replaced by with, label the line.
    Log.println(priority, tag, message);
  }

  public LogRecord addTag(ElementTag tag) {
    // Tags accumulate in insertion order, and duplicates are kept.
    elementTags.add(tag);
    return this;
  }

  /** The statement as the entry that is recorded for a view. */
  public LogRecord build() {
    // Returns this same record, not a copy, so later changes still show in it.
    return this;
  }

  /**
   * Returns whether the key may log now and, if so, stamps it with the current nanoTime. With a
   * one-second interval, a call 0.4 s after the last line is refused and leaves the stamp
   * unchanged, so the window counts from the last line actually written.
   */
  private boolean claimRateLimitedSlot(String key) {
    // nanoTime is used because only differences matter, and it does not jump when the wall clock
    // changes.
    long now = System.nanoTime();
    Long last = lastLogged.get(key);
    // Subtracting before comparing keeps the test right even if nanoTime values wrap around.
    if (last != null && now - last < minIntervalNanos) {
      return false;
    }
    lastLogged.put(key, now);
    return true;
  }

  // The same call under the names that the other versions of the code give it.

  public void logf(String format, Object... args) { log(format, args); }
  /**
   * Every emitter below is a plain forward to log, so its name says nothing about how many
   * arguments it takes or of what kind.
   */
  public void logValue(String format, Object... args) { log(format, args); }
  public void logValues(String format, Object... args) { log(format, args); }
  public void logFormat(String format, Object... args) { log(format, args); }
  public void logFormatted(String format, Object... args) { log(format, args); }
  public void logFormattedWithArgs(String format, Object... args) { log(format, args); }
  public void logArg(String format, Object... args) { log(format, args); }
  public void logArgs(String format, Object... args) { log(format, args); }
  public void logArgLong(String format, Object... args) { log(format, args); }
  public void logLong(String format, Object... args) { log(format, args); }
  public void logBool(String format, Object... args) { log(format, args); }
  public void logFloat(String format, Object... args) { log(format, args); }
  public void logInt(String format, Object... args) { log(format, args); }
  public void logIntAndArg(String format, Object... args) { log(format, args); }
  public void logText(String format, Object... args) { log(format, args); }
  public void logPlain(String format, Object... args) { log(format, args); }
  public void logPair(String format, Object... args) { log(format, args); }
  public void logQuad(String format, Object... args) { log(format, args); }
  public void logOneArg(String format, Object... args) { log(format, args); }
  public void logTwoArgs(String format, Object... args) { log(format, args); }
  public void logThreeArgs(String format, Object... args) { log(format, args); }
  public void logFourArgs(String format, Object... args) { log(format, args); }
  public void logSevenArgs(String format, Object... args) { log(format, args); }
  public void logWithArg(String format, Object... args) { log(format, args); }
  public void logWithArgs(String format, Object... args) { log(format, args); }
  public void logWithArgument(String format, Object... args) { log(format, args); }
  public void logWithArgAndFlag(String format, Object... args) { log(format, args); }
  public void logWithTwoFlags(String format, Object... args) { log(format, args); }
  public void logVarargs(String format, Object... args) { log(format, args); }
  public void logWithValue(String format, Object... args) { log(format, args); }
  public void logWithLong(String format, Object... args) { log(format, args); }
  public void logWithBooleans(String format, Object... args) { log(format, args); }
  public void logWithTwoArgs(String format, Object... args) { log(format, args); }
  public void logWithFourArgs(String format, Object... args) { log(format, args); }
  public void logMessage(String format, Object... args) { log(format, args); }
  public void message(String format, Object... args) { log(format, args); }
  public void formatted(String format, Object... args) { log(format, args); }
  public void info(String format, Object... args) { log(format, args); }
  public void warning(String format, Object... args) { log(format, args); }
  public void p(String format, Object... args) { log(format, args); }
  public void q(String format, Object... args) { log(format, args); }
  public void r(String format, Object... args) { log(format, args); }
  public void s(String format, Object... args) { log(format, args); }
  public void t(String format, Object... args) { log(format, args); }
  public void u(String format, Object... args) { log(format, args); }
  public void v(String format, Object... args) { log(format, args); }
  public void w(String format, Object... args) { log(format, args); }
  public void x(String format, Object... args) { log(format, args); }
  public void y(String format, Object... args) { log(format, args); }
  public void A(String format, Object... args) { log(format, args); }
  public void B(String format, Object... args) { log(format, args); }
  public void C(String format, Object... args) { log(format, args); }
  public void D(String format, Object... args) { log(format, args); }
  public void E(String format, Object... args) { log(format, args); }
  public void F(String format, Object... args) { log(format, args); }
  public void G(String format, Object... args) { log(format, args); }
  public void H(String format, Object... args) { log(format, args); }
  public void I(String format, Object... args) { log(format, args); }
  public void K(String format, Object... args) { log(format, args); }
}

/*
 * Turns a class path into a log tag once and hands out a fresh LogRecord per statement. Every
 * static factory is the same constructor call, and every level method passes one of four
 * android.util.Log priorities to the private at. Nothing but the tag is kept, so records never
 * share a cause, a site or a tag override, and two loggers made for one class act alike.
 */
package unnamed;

import android.util.Log;

/**
 * The app's logger: created once per class from the class's path name, it starts a
 * {@link LogRecord} at a level, and that record writes the line to {@link android.util.Log} under
 * the class's simple name as tag. The level methods carry the names of the several versions of
 * the code: severe and error are {@code Log.ERROR} ({@code e()}), warning is {@code Log.WARN}
 * ({@code f()}), info and config are {@code Log.INFO} ({@code d()}), fine and debug are
 * {@code Log.DEBUG}. The logger's other names ({@link Logger}, {@link AppLogger}, {@link gds},
 * {@link geb}, {@link eoe}, {@link ClassLogger}, {@link FluentLogger}, {@link SiteLogger},
 * {@link GoogleLogger}) are its interfaces or subclasses.
 */
public class LoggerFactory implements AppLogger, gds {
  private final String tag;

  LoggerFactory(String className) {
    // "com/x/Foo" yields the tag "Foo"; a name with no slash is kept whole.
    this.tag = className.substring(className.lastIndexOf('/') + 1);
  }

  public static LoggerFactory create(String className) {
    return new LoggerFactory(className);
  }

  public static LoggerFactory forClassName(String className) {
    return new LoggerFactory(className);
  }

  public static LoggerFactory forName(String className) {
    return new LoggerFactory(className);
  }

  public static LoggerFactory getLogger(String className) {
    return new LoggerFactory(className);
  }

  public static LoggerFactory forInjectedClassName(String className) {
    return new LoggerFactory(className);
  }

  public static LoggerFactory k(String className) {
    return new LoggerFactory(className);
  }

  /**
   * A new record on each call, so one statement's cause or site never carries into the next.
   */
  private LogRecord at(int priority) {
    return new LogRecord(tag, priority);
  }

  @Override
  public LogRecord atSevere() { return at(Log.ERROR); }
  @Override
  public LogRecord atError() { return at(Log.ERROR); }
  @Override
  public LogRecord e() { return at(Log.ERROR); }
  public LogRecord severe() { return at(Log.ERROR); }
  @Override
  public LogRecord atWarning() { return at(Log.WARN); }
  @Override
  public LogRecord f() { return at(Log.WARN); }
  public LogRecord warning() { return at(Log.WARN); }
  @Override
  public LogRecord atInfo() { return at(Log.INFO); }
  @Override
  public LogRecord atConfig() { return at(Log.INFO); }
  /**
   * atLevel takes no level argument and always gives INFO.
   */
  @Override
  public LogRecord atLevel() { return at(Log.INFO); }
  @Override
  public LogRecord info() { return at(Log.INFO); }
  /**
   * d() gives INFO, not DEBUG; only atDebug, atFine and b give DEBUG.
   */
  @Override
  public LogRecord d() { return at(Log.INFO); }
  public LogRecord log() { return at(Log.INFO); }
  @Override
  public LogRecord atDebug() { return at(Log.DEBUG); }
  public LogRecord atFine() { return at(Log.DEBUG); }
  public LogRecord b() { return at(Log.DEBUG); }

  /** The record that the error helpers fill in; their messages are failures, so a warning. */
  public LogRecord newLogEntry() { return at(Log.WARN); }
  /**
   * Both give the same WARN record as newLogEntry.
   */
  public LogRecord newRecord() { return at(Log.WARN); }
  public LogRecord getBackend() { return at(Log.WARN); }
}

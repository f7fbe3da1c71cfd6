/*
 * Gives the logger interface static factories that all build a LoggerFactory from a path-style
 * class name, and level calls that each start a new LogRecord.
 */
package unnamed;

/**
 * A named logger as many callers type it. {@link LoggerFactory} is the one implementation; each
 * level method starts a {@link LogRecord} at that level.
 */
public interface Logger {
  static Logger getLogger(String className) {
    return new LoggerFactory(className);
  }

  static Logger forClassName(String className) {
    return new LoggerFactory(className);
  }

  static Logger forName(String className) {
    return new LoggerFactory(className);
  }

  /** The work scheduling runtime's logger. */
  static Logger get() {
    // The fixed name has no slash, so it is used whole as the tag.
    return new LoggerFactory("WorkManager");
  }

  LogRecord atSevere();

  LogRecord atError();

  LogRecord atWarning();

  LogRecord atInfo();

  LogRecord atConfig();

  LogRecord atLevel();

  LogRecord atDebug();

  LogRecord info();

  LogRecord d();

  LogRecord f();
}

/*
 * Declares three calls, each returning a LogRecord.
 */
package unnamed;

/** The logger under a short name, as some callers type it; {@link LoggerFactory} is it. */
public interface gds {
  LogRecord d();

  LogRecord e();

  LogRecord f();
}

/*
 * Declares the subset of builder calls that callers of this name use: a cause, a site under
 * withSource or at, and the log call.
 */
package unnamed;

/** The log statement under the name that some callers cast it to; {@link LogRecord} is it. */
public interface LogStatement {
  LogRecord withCause(Throwable cause);

  LogRecord withSource(String className, String methodName, int line, String fileName);

  LogRecord at(String className, String methodName, int line, String fileName);

  void log(String format, Object... args);
}

/*
 * Declares the four builder calls that callers of this name use: setting a cause, setting a log
 * site or an injected site, and emitting the message.
 */
package unnamed;

/** The log statement under the name that some callers cast it to; {@link LogRecord} is it. */
public interface LogApi {
  LogRecord withCause(Throwable cause);

  LogRecord withLogSite(String className, String methodName, int line, String fileName);

  LogRecord withInjectedLogSite(String className, String methodName, int line, String fileName);

  void log(String format, Object... args);
}

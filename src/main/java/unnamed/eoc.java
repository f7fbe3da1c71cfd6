/*
 * Log-statement interface: i takes the call site, and s formats and logs.
 */
package unnamed;

/** The log statement under its other short name; {@link LogRecord} is it. */
public interface eoc {
  LogRecord i(String className, String methodName, int line, String fileName);

  void s(String format, Object... args);
}

/*
 * Declares the widest set of builder calls under one name: cause setters, site setters, element
 * tagging, build, and many message emitters. Each setter returns the record so calls chain, and an
 * emit call ends the chain.
 */
package unnamed;

/** The log statement under the name that some callers cast it to; {@link LogRecord} is it. */
public interface LogBuilder {
  LogRecord withCause(Throwable cause);

  /**
   * Same as withCause.
   */
  LogRecord h(Throwable cause);

  LogRecord withLogSite(String className, String methodName, int line, String fileName);

  LogRecord withSource(String className, String methodName, int line, String fileName);

  LogRecord withInjectedLogSite(String className, String methodName, int line, String fileName);

  /**
   * Same as withLogSite.
   */
  LogRecord i(String className, String methodName, int line, String fileName);

  /** Adds a visual element's tag to the statement. */
  LogRecord addTag(ElementTag tag);

  /** The statement as the entry that is recorded for a view. */
  LogRecord build();

  void log(String format, Object... args);

  void logFormatted(String format, Object... args);

  void logFormattedWithArgs(String format, Object... args);

  void logInt(String format, Object... args);

  void logPair(String format, Object... args);

  void logPlain(String format, Object... args);

  void logQuad(String format, Object... args);

  void logWithValue(String format, Object... args);

  /**
   * In LogRecord, each of these one-letter emitters does exactly what log does.
   */
  void q(String format, Object... args);

  void r(String format, Object... args);

  void t(String format, Object... args);

  void y(String format, Object... args);

  void D(String format, Object... args);

  void F(String format, Object... args);
}

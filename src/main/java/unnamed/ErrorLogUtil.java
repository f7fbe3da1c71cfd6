package unnamed;

/** Writes a failure to a started log statement: site, cause and message in one call. */
public final class ErrorLogUtil {
  private ErrorLogUtil() {}

  public static void logWithCause(
      LogRecord record, String message, String className, String methodName, int line,
      String fileName, Throwable cause) {
    record.withCause(cause).withLogSite(className, methodName, line, fileName).log(message);
  }

  public static void logError(
      LogRecord record, String message, String className, String methodName, int line,
      String fileName, Throwable cause) {
    logWithCause(record, message, className, methodName, line, fileName, cause);
  }

  public static void logException(
      LogRecord record, String message, String className, String methodName, int line,
      String fileName, Throwable cause) {
    logWithCause(record, message, className, methodName, line, fileName, cause);
  }

  public static void logFailure(
      LogRecord record, String message, String className, String methodName, int line,
      String fileName, Throwable cause) {
    logWithCause(record, message, className, methodName, line, fileName, cause);
  }
}

/*
 * LoggerFactory subclass with several equal factory methods, each of which returns a new logger.
 */
package unnamed;

/** The logger under the name that some callers give it; {@link LoggerFactory} does the work. */
public class FluentLogger extends LoggerFactory {
  FluentLogger(String className) {
    super(className);
  }

  public static FluentLogger forName(String className) {
    return new FluentLogger(className);
  }

  public static FluentLogger forClassName(String className) {
    return new FluentLogger(className);
  }

  public static FluentLogger getLogger(String className) {
    return new FluentLogger(className);
  }

  /** A logger named after the class whose static initializer calls this. */
  public static FluentLogger forEnclosingClass() {
    // Stack frame 1 is the method that called forEnclosingClass; dots become slashes to match the
    // names that forClassName takes, so a.b.C is named a/b/C.
    return new FluentLogger(new Throwable().getStackTrace()[1].getClassName().replace('.', '/'));
  }
}

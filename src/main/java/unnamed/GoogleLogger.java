/*
 * Adds only a constructor and forInjectedClassName, which passes the class name unchanged to
 * LoggerFactory.
 */
package unnamed;

/** The logger under the name that some callers give it; {@link LoggerFactory} does the work. */
public class GoogleLogger extends LoggerFactory {
  GoogleLogger(String className) {
    super(className);
  }

  public static GoogleLogger forInjectedClassName(String className) {
    return new GoogleLogger(className);
  }
}

/*
 * forClassName creates a new instance on every call and passes the class name to LoggerFactory's
 * constructor.
 */
package unnamed;

/** The logger under the name that some callers give it; {@link LoggerFactory} does the work. */
public class ClassLogger extends LoggerFactory {
  ClassLogger(String className) {
    super(className);
  }

  public static ClassLogger forClassName(String className) {
    return new ClassLogger(className);
  }
}

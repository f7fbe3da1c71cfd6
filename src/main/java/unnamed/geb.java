/*
 * A LoggerFactory for one class name; k builds a new one on every call and caches nothing.
 */
package unnamed;

/** The logger under a short name; {@link LoggerFactory} does the work. */
public class geb extends LoggerFactory {
  geb(String className) {
    super(className);
  }

  public static geb k(String className) {
    return new geb(className);
  }
}

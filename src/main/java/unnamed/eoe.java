/*
 * Logger subclass whose factory k makes one for a class name.
 */
package unnamed;

/** The logger under a short name; {@link LoggerFactory} does the work. */
public class eoe extends LoggerFactory {
  eoe(String className) {
    super(className);
  }

  public static eoe k(String className) {
    return new eoe(className);
  }
}

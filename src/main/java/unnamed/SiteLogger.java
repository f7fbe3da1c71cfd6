/*
 * Adds a static factory over the logger's constructor; each call builds a new logger.
 */
package unnamed;

/** The logger under the name that some callers give it; {@link LoggerFactory} does the work. */
public class SiteLogger extends LoggerFactory {
  SiteLogger(String className) {
    super(className);
  }

  public static SiteLogger forClassName(String className) {
    return new SiteLogger(className);
  }
}

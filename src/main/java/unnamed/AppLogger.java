/*
 * Adds a factory that builds a new LoggerFactory for each class name.
 */
package unnamed;

/** The logger under the name that some callers give it; {@link LoggerFactory} is it. */
public interface AppLogger extends Logger {
  static AppLogger forClassName(String className) {
    return new LoggerFactory(className);
  }
}

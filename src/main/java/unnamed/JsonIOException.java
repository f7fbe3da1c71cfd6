/*
 * Unchecked wrapper for a stream failure that happened while reading or writing JSON.
 */
package unnamed;

/** Reading or writing JSON failed on its stream. */
public final class JsonIOException extends RuntimeException {
  public JsonIOException(Throwable cause) {
    super(cause);
  }
}

/*
 * Unchecked error for JSON that was read but does not have the expected shape.
 */
package unnamed;

/** The JSON read does not have the expected form. */
public final class JsonSyntaxException extends RuntimeException {
  public JsonSyntaxException(String message) {
    super(message);
  }

  public JsonSyntaxException(Throwable cause) {
    super(cause);
  }
}

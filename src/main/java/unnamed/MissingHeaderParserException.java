/*
 * Image failure with a fixed message, used when no header parser exists.
 */
package unnamed;

public final class MissingHeaderParserException extends ImageException {

  public MissingHeaderParserException() {
    super("Failed to find image header parser.");
  }
}

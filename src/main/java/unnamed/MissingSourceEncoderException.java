/*
 * Image failure whose message names the data class that lacks an encoder.
 */
package unnamed;

public final class MissingSourceEncoderException extends ImageException {

  public MissingSourceEncoderException(Class dataClass) {
    super("Failed to find source encoder for data class: " + dataClass);
  }
}

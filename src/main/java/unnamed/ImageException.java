/*
 * Unchecked base exception for image failures; it carries only a message.
 */
package unnamed;

public class ImageException extends RuntimeException {

  public ImageException(String message) {
    super(message);
  }
}

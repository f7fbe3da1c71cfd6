/*
 * A checked IOException that carries only a message, with no cause.
 */
package unnamed;

import java.io.IOException;

/** The text read is not JSON. */
public final class MalformedJsonException extends IOException {
  public MalformedJsonException(String message) {
    super(message);
  }
}

/*
 * Unchecked exception for bytes that fail to parse, built from either a message or the underlying
 * cause.
 */
package unnamed;


/** Thrown when bytes do not parse as the expected message. */
public class InvalidProtocolException extends RuntimeException {
    public InvalidProtocolException(String message) {
        super(message);
    }

    public InvalidProtocolException(Throwable cause) {
        super(cause);
    }
}

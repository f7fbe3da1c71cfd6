package unnamed;

import java.io.IOException;

/** Thrown when bytes do not parse as the expected message. */
public class InvalidProtocolException extends IOException {
    public InvalidProtocolException(String message) {
        super(message);
    }

    public InvalidProtocolException(Throwable cause) {
        super(cause);
    }
}

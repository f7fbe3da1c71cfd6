package org.chromium.net;

import java.io.IOException;

/**
 * Stand-in for the network stack library's CronetException: a request that failed.
 */
public class CronetException extends IOException {

    /**
     * Public here, while the library's constructor is protected.
     */
    public CronetException(String message, Throwable cause) {
        super(message, cause);
    }
}

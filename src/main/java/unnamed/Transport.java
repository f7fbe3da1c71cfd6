/*
 * One synchronous call: it posts a body string to a URL and returns the answer, or fails with
 * IOException.
 */
package unnamed;

import java.io.IOException;

/** Sends a JSON request body to a URL and returns the JSON answer. */
public interface Transport {
    String post(String url, String body) throws IOException;
}

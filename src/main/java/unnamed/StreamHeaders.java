/*
 * Carries the header name-to-value map a stream opened with, held as the reference passed in.
 */
package unnamed;

import java.util.Map;

/** The header values a stream opened with. */
public final class StreamHeaders {
    public final Map<String, String> values;

    public StreamHeaders(Map<String, String> values) {
        this.values = values;
    }
}

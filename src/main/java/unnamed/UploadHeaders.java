/*
 * Keeps headers in insertion order; adding a name twice replaces its value but keeps its first
 * position.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The HTTP headers of one attachment upload, sent in the order that they are added. */
public final class UploadHeaders {
    final Map<String, String> values = new LinkedHashMap<>();

    public void add(String name, String value) {
        values.put(name, value);
    }
}

/*
 * Collects header name and value pairs for one call, checking each value through its key's
 * marshaller before storing it. ASCII_MARSHALLER is the strict check a key can use. merge combines
 * two sets.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.UnaryOperator;

/** The headers that go with one call to the issue-tracker service, name to value. */
public final class RequestMetadata {
    /** Accepts printable ASCII values only, as header values must be. */
    public static final UnaryOperator<String> ASCII_MARSHALLER = value -> {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // 0x20 to 0x7e runs from space to tilde. Tab, newline or any non-ASCII char throws:
            // "a\tb" fails at index 1, and an empty value passes.
            if (c < 0x20 || c > 0x7e) {
                throw new IllegalArgumentException("Header value is not printable ASCII: " + value);
            }
        }
        return value;
    };

    /**
     * LinkedHashMap keeps the headers in first-insertion order. Putting the same name again
     * replaces its value but keeps its position.
     */
    final Map<String, String> values = new LinkedHashMap<>();

    /** Sets {@code key}'s value; a null value is left out. */
    public void put(HeaderKey key, String value) {
        if (value != null) {
            // If the marshaller throws, nothing is stored and any earlier value for the name
            // stays.
            values.put(key.name, key.marshaller.apply(value));
        }
    }

    /** Copies every header of {@code other} into this one. */
    void merge(RequestMetadata other) {
        // Where both sets have the same name, other's value replaces this one's.
        values.putAll(other.values);
    }
}

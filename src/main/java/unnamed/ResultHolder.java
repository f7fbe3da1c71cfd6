/*
 * Immutable pair of Objects with a helper that joins them into a request URL.
 */
package unnamed;

/**
 * A pair of values. As a request helper it holds the service's base URL (first) and the
 * {@link Transport} to it (second).
 */
public final class ResultHolder {
    public final Object first;
    public final Object second;

    public ResultHolder(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /** The URL of {@code path} on the base URL, with the API key as its query. */
    public String buildUrl(String path, Object apiKey) {
        // String concatenation renders each part through String.valueOf, so null shows as "null".
        // For example, first "base/", path "v1/items" and key "k" give "base/v1/items?key=k".
        return first + path + "?key=" + apiKey;
    }
}

/*
 * Holds one returned value exactly as given, which may be null.
 */
package unnamed;

/** A finished API call's answer: the value it returned. */
public final class ApiResponse {
    public final Object value;

    public ApiResponse(Object value) {
        this.value = value;
    }
}

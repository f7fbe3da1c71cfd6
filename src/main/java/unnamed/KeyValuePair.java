/*
 * Pairs an issue's title with its component path.
 */
package unnamed;

/** An issue's title ({@code name}) and its component path ({@code value}), as looked up together. */
public final class KeyValuePair {
    public final String name;
    public final String value;

    public KeyValuePair(String name, String value) {
        this.name = name;
        this.value = value;
    }
}

/*
 * Value key compared and hashed by name alone; a key with a null name throws in hashCode.
 */
package unnamed;

/** Names one client API in {@link ApiManager#apiMap}; keys with the same name are equal. */
public final class ApiKey {
    public final String name;

    public ApiKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ApiKey && ((ApiKey) other).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}

/*
 * Holds a sign-in client's request helper and API key in final fields, fixed once the holder is
 * built.
 */
package unnamed;

/** A sign-in service client: its request helper and API key. */
public final class ClientHolder {
    public final ResultHolder requestHelper;
    public final String apiConfig;

    public ClientHolder(ResultHolder requestHelper, String apiConfig) {
        this.requestHelper = requestHelper;
        this.apiConfig = apiConfig;
    }
}

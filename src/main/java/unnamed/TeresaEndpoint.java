/*
 * Asks the endpoint manager for the address on every call rather than caching it.
 */
package unnamed;

/**
 * Where attachment files are uploaded: the issue-tracker service's {@code /upload} address, at the
 * server-endpoint setting's {@code host:port}.
 */
public final class TeresaEndpoint {
    private final ServerEndpointManager endpoints;

    public TeresaEndpoint(ServerEndpointManager endpoints) {
        this.endpoints = endpoints;
    }

    public String getUploadUrl() {
        // Example: an address of host:8080 yields the scheme prefix, then host:8080, then /upload.
        return "http://" + endpoints.getTeresaGrpcServiceAddress() + "/upload";
    }
}

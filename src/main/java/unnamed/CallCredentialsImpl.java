/*
 * Attaches a bearer token to outgoing calls. applyTo waits for the token future, turns every way
 * of not getting a usable token into an UNAUTHENTICATED AuthFailure, and only then writes the
 * header.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Call credentials from an access token: each call gets an {@code authorization: Bearer} header.
 * A call without a token fails as UNAUTHENTICATED before it is sent.
 */
public final class CallCredentialsImpl {
    /**
     * One key, shared by every call, with an ASCII marshaller.
     */
    private static final HeaderKey AUTHORIZATION =
            new HeaderKey("authorization", RequestMetadata.ASCII_MARSHALLER);

    private final Future<TokenHolder> token;

    public CallCredentialsImpl(Future<TokenHolder> token) {
        this.token = token;
    }

    /** Adds the authorization header to {@code headers}. */
    void applyTo(RequestMetadata headers) {
        TokenHolder holder;
        try {
            // Blocks the calling thread until the token is ready.
            holder = token.get();
        } catch (ExecutionException e) {
            // The cause is passed on rather than the ExecutionException wrapper, so the failure
            // shows the real error.
            throw new AuthFailure(RpcStatus.UNAUTHENTICATED.withDescription("No token"), e.getCause());
        } catch (InterruptedException e) {
            // The interrupt flag is set again, so code further up still sees that the thread was
            // interrupted.
            Thread.currentThread().interrupt();
            throw new AuthFailure(RpcStatus.UNAUTHENTICATED.withDescription("Interrupted"), e);
        }
        // A null holder, a null token and "" are all treated alike as no token.
        if (holder == null || holder.token == null || holder.token.isEmpty()) {
            throw new AuthFailure(RpcStatus.UNAUTHENTICATED.withDescription("No token"), null);
        }
        // For example, a token abc gives the header value "Bearer abc".
        headers.put(AUTHORIZATION, "Bearer " + holder.token);
    }
}

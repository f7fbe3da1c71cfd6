/*
 * Callers set the public fields directly and then call build(). Only call is required.
 */
package unnamed;

import com.google.android.gms.common.Feature;

import java.util.concurrent.Callable;

/** Builds a {@link RemoteCall}. */
public final class RemoteCallBuilder {
    public Feature[] features;
    public Callable<Object> call;
    public int methodKey;

    public RemoteCall build() {
        // features may stay null and methodKey defaults to 0; only a missing call is refused.
        if (call == null) {
            throw new IllegalArgumentException("execute parameter required");
        }
        return new RemoteCall(features, call, methodKey);
    }
}

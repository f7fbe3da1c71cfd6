/*
 * Collects the call lambda, the needed features and an auto-resolve flag. build hands back only
 * the lambda.
 */
package unnamed;

import com.google.android.gms.common.Feature;

/**
 * Builds a call to the configuration client: execute is the call, features the service API
 * features that it needs. The local client offers every feature.
 */
public final class TaskApiCallBuilder {
    public ApiCallLambda execute;
    public Feature[] features;
    /** Whether a missing feature may be resolved by updating the service; off after disableAutoResolve. */
    public boolean autoResolve = true;

    public void disableAutoResolve() {
        autoResolve = false;
    }

    public ApiCallLambda build() {
        // A builder with no execute set fails here, not later when the call would run.
        if (execute == null) {
            throw new IllegalArgumentException("execute parameter required");
        }
        // Features and autoResolve stay on the builder, so the caller must read them separately.
        return execute;
    }
}

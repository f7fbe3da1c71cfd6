/*
 * Mutable holder that callers fill field by field before build; build checks only that an
 * operation was set and returns it, without reading features, methodKey or autoResolve.
 */
package unnamed;

import com.google.android.gms.common.Feature;

/**
 * Builds a call to the storage client: the operation, the service features it needs and the key
 * the call is counted under.
 */
public final class ApiCallBuilder {
    public RemoteOperation operation;
    public Feature[] features;
    public int methodKey;
    /** Whether a missing feature may be resolved by updating the service; off after disableAutoResolve. */
    public boolean autoResolve = true;

    public void disableAutoResolve() {
        autoResolve = false;
    }

    public RemoteOperation build() {
        if (operation == null) {
            // A missing operation fails here, at build time, rather than later.
            throw new IllegalArgumentException("execute parameter required");
        }
        return operation;
    }
}

/*
 * A mutable builder whose public fields callers set directly. The package-private tracing flag is
 * set only through sampleToLocalTracing, and nothing here clears it.
 */
package unnamed;

/** Collects the parts of an {@link RpcMethod}; the callers set the fields directly. */
public final class RpcMethodBuilder {
    public RpcMethodType type;
    public String fullMethodName;
    public ProtoMarshaller requestMarshaller;
    public ProtoMarshaller responseMarshaller;
    boolean sampledToLocalTracing;

    RpcMethodBuilder() {
    }

    /** Has each call of the method written to the log. */
    public RpcMethodBuilder sampleToLocalTracing() {
        sampledToLocalTracing = true;
        // Returns this builder, so the call can be chained straight into build.
        return this;
    }

    public RpcMethod build() {
        // Every field except the tracing flag is required. The builder stays usable after build,
        // and each later build gives a new RpcMethod from whatever values it holds then.
        if (type == null || fullMethodName == null || requestMarshaller == null
                || responseMarshaller == null) {
            throw new IllegalStateException("Incomplete method " + fullMethodName);
        }
        return new RpcMethod(this);
    }
}

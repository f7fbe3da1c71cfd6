/*
 * Holds one method's description, never changed after construction and copied field by field from
 * an RpcMethodBuilder once build has checked it is complete. RpcChannel reads the name for the
 * frame and the log. It uses the two marshallers to turn messages into bytes and back, and the
 * tracing flag to decide whether to log.
 */
package unnamed;

/**
 * A method of the issue-tracker service: its full name ({@code service/method}), its type and the
 * marshallers of its request and response messages.
 */
public final class RpcMethod {
    final String fullMethodName;
    final RpcMethodType type;
    final ProtoMarshaller requestMarshaller;
    final ProtoMarshaller responseMarshaller;
    /** Whether each call of the method is written to the log. */
    final boolean sampledToLocalTracing;

    RpcMethod(RpcMethodBuilder builder) {
        this.fullMethodName = builder.fullMethodName;
        this.type = builder.type;
        this.requestMarshaller = builder.requestMarshaller;
        this.responseMarshaller = builder.responseMarshaller;
        this.sampledToLocalTracing = builder.sampledToLocalTracing;
    }

    public static RpcMethodBuilder newBuilder() {
        return new RpcMethodBuilder();
    }

    /** The full name of {@code method} of {@code service}, as the server looks it up. */
    public static String generateFullMethodName(String service, String method) {
        // A service Issues and a method Get give Issues/Get; neither part is checked or escaped.
        return service + "/" + method;
    }
}

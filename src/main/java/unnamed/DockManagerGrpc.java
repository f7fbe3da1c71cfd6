/*
 * Holds the service's two method descriptors in static fields and makes new stubs for the service.
 */
package unnamed;

/**
 * The dock manager service on the device: its stubs and its methods, each built on first use by
 * the caller and kept here.
 */
public final class DockManagerGrpc {
    public static volatile RpcMethod uploadCrashReportMethod;
    public static volatile RpcMethod getStatusMethod;

    private DockManagerGrpc() {
    }

    public static DockManagerStub newStub(RpcChannel channel) {
        // New stubs start with the default call options. The stub's build makes copies that use
        // other options.
        return new DockManagerStub(channel, RpcCallOptions.DEFAULT);
    }
}

/*
 * Calls a dock manager service over a binder-based RPC channel to fetch a crash-report feedback
 * URL and the dock connection state. Each public call opens a new channel to a fixed component,
 * makes one blocking unary call with a 10-second deadline, and shuts the channel down in finally.
 * Method descriptors are built on first use and stored in static DockManagerGrpc fields. A second
 * read inside a lock on DockManagerGrpc.class reuses a descriptor another thread has just stored.
 * RuntimeExceptions from a call are logged and turned into a fallback return value.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import com.google.android.apps.common.inject.annotation.ApplicationContext;

import java.util.concurrent.TimeUnit;

public final class DockManagerUtil {
    private static final geb logger = geb.k("com/google/android/apps/betterbug/bugreports/DockManagerUtil");
    private final Context context;

    public DockManagerUtil(@ApplicationContext Context context) {
        this.context = context;
    }

    /**
     * The channel targets a fixed service component.
     */
    private final RpcChannel createChannel() {
        // A new BinderRpcChannel is created for each call; the caller owns it and must pass it to
        // shutDownChannel.
        ComponentName address = new ComponentName("com.google.android.apps.nest.dockmanager.app", "com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService");
        Context context = this.context;
        return new BinderRpcChannel(context, address);
    }

    /**
     * Starts shutdown, then waits at most one second for termination. An interrupt during the wait
     * is only logged, so this method does not throw from the wait.
     */
    private static final void shutDownChannel(RpcChannel channelHandle) {
        channelHandle.shutdown();
        try {
            TimeUnit seconds = TimeUnit.SECONDS;
            ((BinderRpcChannel) channelHandle).awaitTermination(1L, seconds);
        } catch (InterruptedException e) {
            ((gdz) ((gdz) ((gdz) logger.e()).h(e)).i("com/google/android/apps/betterbug/bugreports/DockManagerUtil", "shutDownChannel", '\\', "DockManagerUtil.java")).q("Failed to terminate gRPC channel");
        }
    }

    /**
     * Returns feedbackUrl from the UploadCrashReport reply, using MethodEntry's default instance
     * as the request, or null when the call throws a RuntimeException.
     */
    public final String getCrashReportFeedbackUrl() {
        RpcChannel createChannel = createChannel();
        try {
            long seconds = 10;
            TimeUnit unit = TimeUnit.SECONDS;
            DockManagerStub stub = (DockManagerStub) DockManagerGrpc.newStub(createChannel).withDeadlineAfter(seconds, unit);
            MethodEntry defaultInstance = MethodEntry.DEFAULT_INSTANCE;
            RpcChannel channel = stub.channel;
            RpcMethod methodDescriptor = DockManagerGrpc.uploadCrashReportMethod;
            // The unlocked read is the fast path once the descriptor exists; it is rechecked under
            // the lock before building.
            if (methodDescriptor == null) {
                synchronized (DockManagerGrpc.class) {
                    methodDescriptor = DockManagerGrpc.uploadCrashReportMethod;
                    if (methodDescriptor == null) {
                        RpcMethodBuilder methodBuilder = RpcMethod.newBuilder();
                        methodBuilder.type = RpcMethodType.UNARY;
                        methodBuilder.fullMethodName = RpcMethod.generateFullMethodName("java.com.google.android.apps.nest.dockmanager.app.service.proto.DockManager", "UploadCrashReport");
                        methodBuilder.sampleToLocalTracing();
                        ExtensionRegistry registry = ProtoMarshallers.extensionRegistry;
                        methodBuilder.requestMarshaller = new ProtoMarshaller(defaultInstance);
                        ReplyEntry defaultInstance2 = ReplyEntry.DEFAULT_INSTANCE;
                        methodBuilder.responseMarshaller = new ProtoMarshaller(defaultInstance2);
                        methodDescriptor = methodBuilder.build();
                        DockManagerGrpc.uploadCrashReportMethod = methodDescriptor;
                    }
                }
            }
            // blockingUnaryCall holds this thread until a reply or error arrives, with the
            // deadline set at up to 10 seconds.
            return ((ReplyEntry) RpcCalls.blockingUnaryCall(channel, methodDescriptor, stub.callOptions, defaultInstance)).feedbackUrl;
        } catch (RuntimeException e) {
            ((gdz) ((gdz) ((gdz) logger.f()).h(e)).i("com/google/android/apps/betterbug/bugreports/DockManagerUtil", "getCrashReportFeedbackUrl", 63, "DockManagerUtil.java")).q("Upload crash report failed: ");
            return null;
        } finally {
            shutDownChannel(createChannel);
        }
    }

    /**
     * Returns the decoded GetDockState value, never 0. A missing nested message is read as
     * IntMessage's default, and a decoded 0 becomes 1 while a decoded 3 stays 3. Any
     * RuntimeException also yields 1.
     */
    public final int getDockConnectionState() {
        RpcChannel createChannel = createChannel();
        try {
            long seconds = 10;
            TimeUnit unit = TimeUnit.SECONDS;
            DockManagerStub stub = (DockManagerStub) DockManagerGrpc.newStub(createChannel).withDeadlineAfter(seconds, unit);
            EmptyMessage defaultInstance = EmptyMessage.DEFAULT_INSTANCE;
            RpcChannel channel = stub.channel;
            RpcMethod methodDescriptor = DockManagerGrpc.getStatusMethod;
            if (methodDescriptor == null) {
                synchronized (DockManagerGrpc.class) {
                    methodDescriptor = DockManagerGrpc.getStatusMethod;
                    if (methodDescriptor == null) {
                        RpcMethodBuilder methodBuilder = RpcMethod.newBuilder();
                        methodBuilder.type = RpcMethodType.UNARY;
                        methodBuilder.fullMethodName = RpcMethod.generateFullMethodName("java.com.google.android.apps.nest.dockmanager.app.service.proto.DockManager", "GetDockState");
                        methodBuilder.sampleToLocalTracing();
                        ExtensionRegistry registry = ProtoMarshallers.extensionRegistry;
                        methodBuilder.requestMarshaller = new ProtoMarshaller(defaultInstance);
                        NestedMessage defaultInstance2 = NestedMessage.DEFAULT_INSTANCE;
                        methodBuilder.responseMarshaller = new ProtoMarshaller(defaultInstance2);
                        methodDescriptor = methodBuilder.build();
                        DockManagerGrpc.getStatusMethod = methodDescriptor;
                    }
                }
            }
            IntMessage dockState = ((NestedMessage) RpcCalls.blockingUnaryCall(channel, methodDescriptor, stub.callOptions, defaultInstance)).nested;
            int visibilityValue = ErrorLogUtil.decodeEnum((dockState == null ? IntMessage.DEFAULT_INSTANCE : dockState).value);
            if (visibilityValue == 0) {
                visibilityValue = 1;
            }
            return visibilityValue;
        } catch (RuntimeException e) {
            ((gdz) ((gdz) ((gdz) logger.f()).h(e)).i("com/google/android/apps/betterbug/bugreports/DockManagerUtil", "getDockConnectionState", 80, "DockManagerUtil.java")).q("Get dock connection failed: ");
            return 1;
        } finally {
            shutDownChannel(createChannel);
        }
    }
}

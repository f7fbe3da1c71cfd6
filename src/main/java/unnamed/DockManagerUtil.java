package unnamed;

import android.content.ComponentName;
import android.content.Context;

import com.google.android.apps.common.inject.annotation.ApplicationContext;

import java.util.concurrent.TimeUnit;

/**
 * Talks to the dock manager service over a gRPC channel opened per call and shut down in finally,
 * so no channel outlives its request.
 */
public final class DockManagerUtil {
    private static final geb logger = geb.k("com/google/android/apps/betterbug/bugreports/DockManagerUtil");
    private final Context context;

    public DockManagerUtil(@ApplicationContext Context context) {
        this.context = context;
    }

    /**
     * The channel targets a fixed service component. A new jbq executor is installed before the
     * channel is built.
     */
    private final izi createChannel() {
        jbi address = jbi.a(new ComponentName("com.google.android.apps.nest.dockmanager.app", "com.google.android.apps.nest.dockmanager.app.service.DockManagerAndroidService"));
        inr channelConfig = new inr();
        Context context = this.context;
        iyb channelBuilder = new iyb(address, context, channelConfig);
        jbq executor = new jbq();
        channelBuilder.a.d = executor;
        return channelBuilder.a();
    }

    /**
     * Waits at most 1 second for termination. An interruption is logged and not rethrown, so
     * shutdown never throws out of the callers' finally blocks.
     */
    private static final void shutDownChannel(izi channelHandle) {
        channelHandle.f();
        try {
            TimeUnit seconds = TimeUnit.SECONDS;
            ((jht) ((jfz) channelHandle).a).D.await(1L, seconds);
        } catch (InterruptedException e) {
            CommonUtil.logErrorWithThrowable(logger.e(), "Failed to terminate gRPC channel", "com/google/android/apps/betterbug/bugreports/DockManagerUtil", "shutDownChannel", '\\', "DockManagerUtil.java", e);
        }
    }

    public final String getCrashReportFeedbackUrl() {
        izi createChannel = createChannel();
        try {
            // Each call gets a 10-second deadline.
            long seconds = 10;
            TimeUnit unit = TimeUnit.SECONDS;
            joe stub = (DockManagerStub) DockManagerGrpc.newStub(createChannel).d(seconds, unit);
            MethodEntry defaultInstance = MethodEntry.DEFAULT_INSTANCE;
            ixd channel = stub.a;
            izz methodDescriptor = DockManagerGrpc.uploadCrashReportMethod;
            // The descriptor is built once and cached on DockManagerGrpc. The recheck inside the
            // lock keeps two threads from both building it.
            if (methodDescriptor == null) {
                synchronized (DockManagerGrpc.class) {
                    methodDescriptor = DockManagerGrpc.uploadCrashReportMethod;
                    if (methodDescriptor == null) {
                        izw methodBuilder = izz.a();
                        methodBuilder.c = izy.UNARY;
                        methodBuilder.d = izz.c("java.com.google.android.apps.nest.dockmanager.app.service.proto.DockManager", "UploadCrashReport");
                        methodBuilder.b();
                        hzj registry = joa.a;
                        methodBuilder.a = new jnz(defaultInstance);
                        ReplyEntry defaultInstance2 = ReplyEntry.DEFAULT_INSTANCE;
                        methodBuilder.b = new jnz(defaultInstance2);
                        methodDescriptor = methodBuilder.a();
                        DockManagerGrpc.uploadCrashReportMethod = methodDescriptor;
                    }
                }
            }
            // Returns null on any RuntimeException, so callers must handle a missing URL.
            return ((ReplyEntry) joj.b(channel, methodDescriptor, stub.b, defaultInstance)).feedbackUrl;
        } catch (RuntimeException e) {
            ((gdz) ((gdz) ((gdz) logger.f()).h(e)).i("com/google/android/apps/betterbug/bugreports/DockManagerUtil", "getCrashReportFeedbackUrl", 63, "DockManagerUtil.java")).q("Upload crash report failed: ");
            return null;
        } finally {
            shutDownChannel(createChannel);
        }
    }

    public final int getDockConnectionState() {
        izi createChannel = createChannel();
        try {
            long seconds = 10;
            TimeUnit unit = TimeUnit.SECONDS;
            joe stub = (DockManagerStub) DockManagerGrpc.newStub(createChannel).d(seconds, unit);
            EmptyMessage defaultInstance = EmptyMessage.DEFAULT_INSTANCE;
            ixd channel = stub.a;
            izz methodDescriptor = DockManagerGrpc.getStatusMethod;
            if (methodDescriptor == null) {
                synchronized (DockManagerGrpc.class) {
                    methodDescriptor = DockManagerGrpc.getStatusMethod;
                    if (methodDescriptor == null) {
                        izw methodBuilder = izz.a();
                        methodBuilder.c = izy.UNARY;
                        methodBuilder.d = izz.c("java.com.google.android.apps.nest.dockmanager.app.service.proto.DockManager", "GetDockState");
                        methodBuilder.b();
                        hzj registry = joa.a;
                        methodBuilder.a = new jnz(defaultInstance);
                        NestedMessage defaultInstance2 = NestedMessage.DEFAULT_INSTANCE;
                        methodBuilder.b = new jnz(defaultInstance2);
                        methodDescriptor = methodBuilder.a();
                        DockManagerGrpc.getStatusMethod = methodDescriptor;
                    }
                }
            }
            // A missing dockState is read as the default instance instead of failing.
            IntMessage dockState = ((NestedMessage) joj.b(channel, methodDescriptor, stub.b, defaultInstance)).nested;
            int visibilityValue = CommonUtil.toVisibilityValue((dockState == null ? IntMessage.DEFAULT_INSTANCE : dockState).value);
            // A value of 0 is reported as 1, the same value returned on failure.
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

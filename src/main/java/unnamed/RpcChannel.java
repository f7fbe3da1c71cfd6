/*
 * Sends each call over its own short-lived socket. unaryCall checks the shutdown flag, counts the
 * call and turns the request into bytes. exchange splits the target into host and port, turns the
 * deadline into a timeout and does one write and one read through RpcFrames. Every failure leaves
 * unaryCall as an AuthFailure whose status depends on what failed: a bad response, a timeout, an
 * I/O error or a non-OK reply. The shutdown flag and the in-flight counter are the only shared
 * state, and together they decide isTerminated.
 */
package unnamed;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A channel to the issue-tracker service at a {@code host:port} target. Each call opens its own
 * socket, sends one request frame ({@link RpcFrames}) and reads the response. Once shut down, the
 * channel takes no new calls; it is terminated when the calls in flight have ended too.
 */
public class RpcChannel {
    private static final String TAG = "RpcChannel";
    /** How long a call without a deadline may take. */
    private static final long DEFAULT_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60);

    private final String target;
    /**
     * Raised before the exchange and lowered in the finally block, so a call that fails does not
     * leave the count high.
     */
    private final AtomicInteger callsInFlight = new AtomicInteger();
    /**
     * Volatile so a shutdown on one thread is seen by calls starting on others; nothing here ever
     * sets it back to false.
     */
    private volatile boolean shutdown;

    RpcChannel(String target) {
        this.target = target;
    }

    /** Sends one call with {@code headers} and returns the response message. */
    Object unaryCall(RpcMethod method, RpcCallOptions options, RequestMetadata headers,
            Object request) {
        // A refused call throws before it is counted, so it never touches callsInFlight, and it
        // bypasses failure, so it is never logged.
        if (shutdown) {
            throw new AuthFailure(RpcStatus.UNAVAILABLE.withDescription("Channel shut down"), null);
        }
        callsInFlight.incrementAndGet();
        long start = System.nanoTime();
        try {
            // The request is marshalled into bytes before exchange opens any socket. Response
            // bytes reach the parser only when the status is OK.
            Object response = method.responseMarshaller.parse(exchange(method, options, headers,
                    method.requestMarshaller.stream(request)));
            // Only methods built with sampleToLocalTracing log here, and the time covers connect,
            // exchange and parse together.
            if (method.sampledToLocalTracing) {
                Log.d(TAG, method.fullMethodName + " OK in "
                        + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) + " ms");
            }
            return response;
        } catch (InvalidProtocolException e) {
            throw failure(method, RpcStatus.INTERNAL.withDescription("Bad response"), e);
        } catch (SocketTimeoutException e) {
            throw failure(method, RpcStatus.DEADLINE_EXCEEDED.withDescription(target), e);
        } catch (IOException e) {
            throw failure(method, RpcStatus.UNAVAILABLE.withDescription(target), e);
        } catch (AuthFailure e) {
            throw failure(method, e.status, e);
        } finally {
            callsInFlight.decrementAndGet();
        }
    }

    byte[] exchange(RpcMethod method, RpcCallOptions options, RequestMetadata headers,
            byte[] request) throws IOException {
        // lastIndexOf picks the last colon, so everything before it is the host: svc:8080 gives
        // svc and 8080. A null target, a target with no colon, or a colon at index 0 all fail here
        // as IOException, which the caller reports as UNAVAILABLE.
        int colon = target == null ? -1 : target.lastIndexOf(':');
        if (colon <= 0) {
            throw new IOException("No host:port in server endpoint \"" + target + "\"");
        }
        String host = target.substring(0, colon);
        int port;
        try {
            // A non-numeric port becomes an IOException too, so it also surfaces as UNAVAILABLE.
            port = Integer.parseInt(target.substring(colon + 1));
        } catch (NumberFormatException e) {
            throw new IOException("Bad port in server endpoint \"" + target + "\"", e);
        }
        long timeoutMillis = DEFAULT_TIMEOUT_MILLIS;
        if (options.deadlineNanoTime != 0L) {
            // The remaining time is measured after parsing and rounded down, so 1,500,000 ns gives
            // 1 ms, while anything under 1 ms gives 0 and counts as already passed.
            timeoutMillis = TimeUnit.NANOSECONDS.toMillis(options.deadlineNanoTime - System.nanoTime());
            if (timeoutMillis <= 0) {
                // Thrown as SocketTimeoutException so that unaryCall reports DEADLINE_EXCEEDED
                // without opening a socket.
                throw new SocketTimeoutException("Deadline passed before the call");
            }
        }
        // try-with-resources closes the socket after the response is read or on any failure, so
        // each call uses exactly one connection.
        try (Socket socket = new Socket()) {
            // The connect gets the full timeout, and so does each blocking read after it; a read
            // that waits longer throws SocketTimeoutException.
            socket.connect(new InetSocketAddress(host, port), (int) timeoutMillis);
            socket.setSoTimeout((int) timeoutMillis);
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
            // writeRequest flushes the buffered stream, so the whole request is sent before the
            // read below starts waiting.
            RpcFrames.writeRequest(out, method.fullMethodName, headers.values, request);
            return RpcFrames.readResponse(new DataInputStream(new BufferedInputStream(socket.getInputStream())));
        }
    }

    /**
     * Logs only for methods with tracing on, and never wraps an AuthFailure inside another one.
     */
    private static AuthFailure failure(RpcMethod method, RpcStatus status, Throwable cause) {
        if (method.sampledToLocalTracing) {
            Log.d(TAG, method.fullMethodName + " failed: " + status);
        }
        return cause instanceof AuthFailure ? (AuthFailure) cause : new AuthFailure(status, cause);
    }

    public boolean isShutdown() {
        return shutdown;
    }

    public boolean isTerminated() {
        // True only once shutdown is set and every counted call has passed its finally block.
        return shutdown && callsInFlight.get() == 0;
    }

    /** Takes no new calls; the calls in flight go on. */
    public void shutdown() {
        // Nothing is closed here, because each call owns its socket and closes it itself.
        shutdown = true;
    }
}

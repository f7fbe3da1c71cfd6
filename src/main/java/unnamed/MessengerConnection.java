/*
 * Carries requests to a bound service over Messenger. send queues each request and starts binding
 * the first time; the binder callbacks move their work onto the client's executor; replies arrive
 * on the main looper and are matched to requests by id; disconnect fails everything still open and
 * unbinds. All reads and writes of state and of both request collections happen under this
 * object's monitor, so sends, replies, timeouts and idle checks from different threads see one
 * consistent state. A closed connection is never reopened.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.util.SparseArray;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

/**
 * A binding to the messaging service that carries requests to it as Messenger messages. States:
 * 0 not bound, 1 binding, 2 connected, 3 closed. Requests wait in pendingRequests until the
 * service is connected, then SwitchRunnable kind 19 sends them and keeps them in inFlightRequests
 * by id until their reply, or their 30 second timeout (TaskRunnable3 kind 13), comes. With nothing
 * left to do, the connection closes after an idle minute (SwitchRunnable's default kind).
 */
public final class MessengerConnection implements ServiceConnection {
    /**
     * Delay, in seconds, that scheduleIdleCheck waits before the idle close is tried.
     */
    private static final long IDLE_SECONDS = 60L;

    public final IpcClient client;
    /**
     * Inside this class it is read and changed only in synchronized code.
     */
    public int state;
    /**
     * ArrayDeque is not thread-safe, so every use here holds the monitor.
     */
    public final Queue pendingRequests = new ArrayDeque();
    /**
     * Keyed by request id, the same id that replies carry in arg1 and that finishRequest receives.
     */
    public final SparseArray inFlightRequests = new SparseArray();
    /**
     * This class never assigns it; it stays null until other code sets it.
     */
    public MessengerPair messengers;
    /** Receives the replies; each carries its request's id in arg1. */
    public final Messenger replyMessenger;

    private final Intent serviceIntent;

    /** A connection to the service that the intent names. */
    public MessengerConnection(IpcClient client, Intent serviceIntent) {
        this.client = client;
        this.serviceIntent = serviceIntent;
        // A handler on the main looper runs onReply on the main thread, whatever thread the
        // service replies from.
        this.replyMessenger = new Messenger(new Handler(Looper.getMainLooper(), this::onReply));
    }

    /** Queues the request and binds to the service, or sends at once when connected. */
    public synchronized void send(PendingRequest request) {
        // After close nothing is queued: the request fails at once with its own exception.
        if (state == 3) {
            request.fail(new IOException("Connection closed"));
            return;
        }
        pendingRequests.add(request);
        // Only the first send binds. Sends made while binding (state 1) only queue, and wait for
        // the connection.
        if (state == 0) {
            state = 1;
            // When bindService returns false, disconnect fails the request just queued. Because
            // state is already 1, disconnect also calls unbindService.
            if (!client.context.bindService(serviceIntent, this, android.content.Context.BIND_AUTO_CREATE)) {
                disconnect("Unable to bind to service");
            }
        } else if (state == 2) {
            // Already connected: the sender runnable is run again so this new request goes out
            // too.
            onConnected();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is handed to the executor, so the work of this callback runs there rather
        // than on the thread that calls it.
        client.executor.execute(new TaskRunnable3(this, service, 12));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Repeated disconnects do nothing harmful, since disconnect returns early once state is 3.
        client.executor.execute(() -> disconnect("Service disconnected"));
    }

    /** Sends what is queued (called with the service connected). */
    public void onConnected() {
        client.executor.execute(new SwitchRunnable(this, 19));
    }

    private boolean onReply(Message message) {
        Bundle data = message.getData();
        synchronized (this) {
            // An unknown id, or one that has already timed out, is ignored, so a late reply
            // changes nothing.
            PendingRequest request = (PendingRequest) inFlightRequests.get(message.arg1);
            if (request == null) {
                return true;
            }
            inFlightRequests.remove(message.arg1);
            // The "data" bundle is passed on as it is, null when the reply has none.
            request.complete(data.getBundle("data"));
            // Finishing the last request starts the idle countdown.
            scheduleIdleCheck();
        }
        return true;
    }

    /** The request timed out: it fails, unless its reply came first. */
    public synchronized void finishRequest(int requestId) {
        // Whichever comes first, the reply or this timeout, removes the entry, so a request is
        // completed or failed exactly once.
        PendingRequest request = (PendingRequest) inFlightRequests.get(requestId);
        if (request != null) {
            inFlightRequests.remove(requestId);
            request.fail(new IOException("Timed out waiting for response"));
            scheduleIdleCheck();
        }
    }

    /** With nothing queued or in flight, closes the connection after an idle minute. */
    public synchronized void scheduleIdleCheck() {
        // A new check is scheduled each time the connection becomes idle. Earlier checks are not
        // canceled, which is why onIdleTimeout tests idleness again.
        if (state == 2 && pendingRequests.isEmpty() && inFlightRequests.size() == 0) {
            client.executor.schedule(new SwitchRunnable(this, -1), IDLE_SECONDS, TimeUnit.SECONDS);
        }
    }

    /** Closes the connection if it is still idle. */
    public synchronized void onIdleTimeout() {
        // Requests sent during the idle minute make this test fail, and the connection stays open.
        if (state == 2 && pendingRequests.isEmpty() && inFlightRequests.size() == 0) {
            disconnect("Connection idle");
        }
    }

    /** Closes the connection and fails every request still waiting or in flight. */
    public synchronized void disconnect(String reason) {
        // Closing twice does nothing, and requests are never failed twice.
        if (state == 3) {
            return;
        }
        // States 1 and 2 both followed a bindService call; state 0 never bound, so it must not
        // unbind.
        boolean bound = state != 0;
        state = 3;
        // One exception instance is shared by every request failed here.
        IOException failure = new IOException(reason);
        for (Object request : pendingRequests) {
            ((PendingRequest) request).fail(failure);
        }
        pendingRequests.clear();
        // SparseArray is walked by index, and valueAt gives each request in key order.
        for (int i = 0; i < inFlightRequests.size(); i++) {
            ((PendingRequest) inFlightRequests.valueAt(i)).fail(failure);
        }
        inFlightRequests.clear();
        if (bound) {
            client.context.unbindService(this);
        }
    }
}

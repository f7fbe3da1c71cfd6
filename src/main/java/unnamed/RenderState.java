/*
 * Holds the state one front-buffered surface shares between frames: queued input, counters, the
 * current frame and the GL resources. It also holds the release listeners and the flags that
 * coordinate the buffered and front layers. The counters, the pending queue and the listener list
 * are concurrent types, for access from more than one thread, while the plain fields have no
 * locking of their own. The GL methods act on whichever context is current on the calling thread,
 * so they must run on the thread that owns the surface's context.
 */
package unnamed;

import android.opengl.GLES20;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * What a front-buffered drawing surface keeps between frames: the queued input, the pending and
 * active frame counts, the frame shown now, the GL resources, and the listeners told when it is
 * released.
 */
public final class RenderState {
    /** Input waiting to be drawn. */
    public final PendingQueue queue = new PendingQueue();
    /** Frames asked for and not yet drawn. */
    public final AtomicInteger pendingCount = new AtomicInteger();
    /** Batches of input waiting for the next frame. */
    public final ConcurrentLinkedQueue<Object> pending = new ConcurrentLinkedQueue<>();
    /** Frames being drawn. */
    public final AtomicInteger activeCount = new AtomicInteger();
    /** The frame shown now; replaced through {@link ResultStore}. */
    public RenderFrame currentFrame;
    /** The GL resources of the surface, once attached. */
    public FrameResources resources;
    /** Listeners told when the surface is released. */
    public final CopyOnWriteArrayList<Listener> dispatcher = new CopyOnWriteArrayList<>();
    /** Set when the front layer must be cleared before its next draw. */
    public final AtomicBoolean active = new AtomicBoolean();
    /** Told when another frame is wanted, or null. */
    public FrameListener listener;
    /** Whether the front layer's pass was attached since the buffered layer's last one. */
    public final FrameState frameState = new FrameState();
    /** Run when the buffered layer's pass ends with no front layer pass attached. */
    public Runnable completion;
    /** The request waiting to be drawn by the buffered layer, or null. */
    public RequestHolder pendingRequest;

    /** Whether the surface is attached: its GL resources are set. */
    public boolean isActive() {
        // Until resources is set, the surface counts as detached.
        return resources != null;
    }

    /** Sends the drawing commands of the frame shown now on, if there is one. */
    public void flushFrame() {
        // currentFrame is read once into a local, so a replacement from another thread between the
        // null check and flush cannot cause a NullPointerException.
        RenderFrame frame = currentFrame;
        if (frame != null) {
            frame.flush();
        }
    }

    /** Clears the front layer to transparent black (16384 is GL_COLOR_BUFFER_BIT). */
    public void reset() {
        // An alpha of 0 leaves the cleared layer fully transparent, so whatever lies beneath shows
        // through.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(16384);
    }

    /** Draws into the whole surface of the size from now on. */
    public static void setViewport(int width, int height) {
        // Static because it touches only GL state, always from the origin, covering for example
        // 1080 by 1920 pixels in full.
        GLES20.glViewport(0, 0, width, height);
    }

    /** The engine stopped: every release listener is told. */
    public void onFinish() {
        // CopyOnWriteArrayList iterates over a snapshot, so a listener that removes itself during
        // onRelease does not break the loop.
        for (Listener releaseListener : dispatcher) {
            releaseListener.onRelease();
        }
    }
}

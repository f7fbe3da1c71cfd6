package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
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
}

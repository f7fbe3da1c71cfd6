/*
 * Collects requests with add or bind. execute runs the Runnable payload of each request that is
 * ready and not disabled, then hands the bound frame to the bound receiver. close empties the
 * request list. The disabled set is separate from the list, so a request can be switched off or on
 * without removing it.
 */
package unnamed;

import android.opengl.EGLSurface;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

/**
 * One drawing pass over a set of requests: the ones added are run by {@link #execute()}, each
 * request's payload being the drawing to do.
 */
public final class RenderPass {
    /**
     * A list, not a set: a request added twice runs twice in each execute.
     */
    private final List<RequestHolder> requests = new ArrayList<>();
    /**
     * Holds the requests switched off; a request can be disabled before it is added.
     */
    private final Set<RequestHolder> disabled = new HashSet<>();
    /** The transform that the pass draws with. */
    public final RenderTransform config = new RenderTransform();
    /** The frame drawn into and the receiver that is given it after a run, or null. */
    private RenderFrame frame;
    private Consumer3 receiver;

    public void add(RequestHolder request) {
        requests.add(request);
    }

    /** Leaves the request out of the runs of the pass, or takes it back in. */
    public void setEnabled(RequestHolder request, boolean enabled) {
        // Turning a request back on that was never disabled does nothing.
        if (enabled) {
            disabled.remove(request);
        } else {
            disabled.add(request);
        }
    }

    /**
     * Adds the request, drawn into the frame of the surface (whose context is current when the
     * pass runs); the receiver is given the frame after each run. Any of the three may be null.
     */
    public void bind(RequestHolder request, EGLSurface surface, RenderFrame frame, Consumer3 receiver) {
        add(request);
        // Each bind replaces the previous frame and receiver; binding with a null frame stops the
        // hand-off in later runs.
        this.frame = frame;
        this.receiver = receiver;
    }

    /** Runs the drawing of every enabled added request that is still ready. */
    public void execute() {
        for (RequestHolder request : requests) {
            // All three checks are made afresh on every run, so a request that stops being ready
            // is skipped without being removed. A payload that is not a Runnable is always
            // skipped.
            if (request.isReady() && !disabled.contains(request) && request.payload instanceof Runnable) {
                ((Runnable) request.payload).run();
            }
        }
        // The receiver is called once per run, after all drawing, and only when both the frame and
        // the receiver are set.
        if (frame != null && receiver != null) {
            receiver.accept(frame);
        }
    }

    /** Ends the pass; its requests are dropped (their owners release them). */
    public void close() {
        // Only the request list is cleared. The disabled set, frame and receiver stay, so an
        // execute after close still hands the frame to the receiver.
        requests.clear();
    }
}

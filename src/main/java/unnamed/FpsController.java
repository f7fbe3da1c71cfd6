package unnamed;

import android.view.Choreographer;

import java.util.ArrayList;
import java.util.List;

/* The FpsController handles the framerate logic for frame rendering.
   Its FpsState holds the max FPS setting and the resulting frame interval. */


public final class FpsController {

    public static final geb logger = geb.k("com/google/research/ink/core/fpscontrol/FpsController");

    /* The rate at which frames are run */
    public final FpsState fpsState;

    /* The choreographer for frame processing */
    private final Choreographer choreographer;

    /* The scheduler which runs a frame */
    public final Scheduler controller;

    /* Whether a frame callback is currently posted */
    public boolean frameScheduled = false;

    /* List of queued promises */
    private List<PendingResult> pendingFutures = new ArrayList<>();

    /* While set, no frame callbacks are posted until runPendingFrame is called */
    public volatile boolean needsFrame = false;

    /* While set, frames keep being posted even without an FPS limit */
    public volatile boolean suspended = false;

    /**
     * Initializes this FpsController with an FpsState.
     * @param scheduler The FpsController will use this scheduler to run a frame
     * @param refreshRate The refresh rate used to compute the frame interval
     */
    public FpsController(Scheduler scheduler, float refreshRate) {

        // Choreographer.getInstance is per thread and needs a Looper thread, so callbacks arrive
        // on the thread that builds this controller.
        this.choreographer = Choreographer.getInstance();
        this.controller = scheduler;
        FpsState fpsState1 = new FpsState(refreshRate);
        // Computes frameInterval from the default 60 fps. If it stayed 0, every frame would pass
        // the frame-count check.
        fpsState1.updateFrameInterval();
        this.fpsState = fpsState1;
    }

    /**
     * Sets the suspended flag and flushes or posts frames accordingly.
     * @param suspended whether frames keep being posted
     */
    public final void setSuspended(boolean suspended) {
        this.suspended = suspended;
        // Takes effect at once. Clearing suspended with no FPS limit completes pending results,
        // and setting it posts a frame.
        flushPending();
    }

    /**
     * Attempts another frame loop if a previous call set needsFrame = true.
     *
     */
    public final void runPendingFrame() {
        boolean needsFrame = this.needsFrame;
        if (needsFrame) {
            // Cleared before postFrame, because postFrame does nothing while needsFrame is set.
            this.needsFrame = false;
            postFrame();
        }
    }

    /**
     * Sets needsFrame to true manually.
     */
    public final void markNeedsFrame() {
        needsFrame = true;
    }

    /**
     * Posts a frame callback unless needsFrame is set or a callback is already posted.
     */
    public final void postFrame() {

        // If another frame-run is not needed
        if (!needsFrame) {
            // Check and set happen under this monitor, so concurrent callers post at most one
            // callback. FrameCallback clears the flag under the same monitor.
            synchronized (this) {
                // If no frame is scheduled for callback yet
                if (!frameScheduled) {

                    // Schedule one
                    frameScheduled = true;
                    choreographer.postFrameCallback(new FrameCallback(
                            this, 0));
                }
            }
        }
    }

    /**
     * Completes all pending results when there is no FPS limit and frames are not forced;
     * otherwise posts another frame.
     */
    public final void flushPending() {

        // No FPS limit and frames are not forced
        if (fpsState.getFps() <= 0 && !suspended) {

            //Retrieves the current pending queue and refreshes it for new additions
            List local;

            // The list is swapped under the lock so the results are completed outside it. Results
            // queued meanwhile go into the new list for a later flush.
            synchronized (this) {

                //Transfers local = pendingFutures and sets the old pendingFutures to a new ArrayList
                local = pendingFutures;
                pendingFutures = new ArrayList<>();
            }


            // Complete the transferred pending promises with null

            for (PendingResult pending : (List<PendingResult>) local) {
                // Results are always completed with null, never with a value.
                pending.set(null);
            }

        // Else, post another frame
        } else {
            postFrame();
        }
    }
}

package unnamed;

import android.view.Choreographer;

/**
 * FpsController posts this with kind 0 and itself as target. Any other kind treats the target as a
 * Runnable.
 */
public final class FrameCallback implements Choreographer.FrameCallback {
    /* Object for the FrameCallback target */
    public final Object target;
    /* Selects how the target is handled */
    private final int kind;

    public FrameCallback(Object obj, int kind) {
        this.kind = kind;
        target = obj;
    }

    /**
     * Callback for Android Choreographer.
     *
     * For an FpsController target, decides under the FpsState write lock whether this frame
     * should run; otherwise runs the target Runnable.
     */
    @Override
    public final void doFrame(long frameTimeNanos) {
        switch (kind) {
            case 0:
                /* Query the target FpsController */
                FpsController controller = (FpsController) target;

                // Clear the scheduled flag under the controller's lock
                synchronized (controller) {
                    ((FpsController) target).frameScheduled = false;
                }

                // Acquire a lock on the FpsState
                FpsState fpsState = controller.fpsState;
                // Starts as the suspended flag, so with no FPS limit the frame runs only while
                // suspended.
                boolean didPassFrameClamper = controller.suspended;
                // getFps takes the read lock while this thread holds the write lock.
                // ReentrantReadWriteLock allows that order, but not a read holder taking the write
                // lock.
                fpsState.lock.writeLock().lock();

                try {

                    // Increase the state-saved frame count
                    fpsState.frameCount++;

                    // If the FPS is not 0, run code
                    if (fpsState.getFps() != 0) {
                        long start = fpsState.lastFrameTimeNanos;
                        int fps = fpsState.getFps();
                        // getFps is clamped and nonzero here, so fps is positive. Example: at 30
                        // fps the earliest run time is lastFrameTimeNanos plus 33,333,333 ns.
                        long targetTime = start + (fps > 0 ? 1000000000L / (long) fps : 0);

                        // Too early and not enough frames skipped yet: skip this frame
                        if (frameTimeNanos < targetTime && fpsState.frameCount < fpsState.frameInterval) {
                            didPassFrameClamper = false;

                        // Otherwise this frame may run
                        } else {
                            didPassFrameClamper = true;
                        }
                    }

                    // If done waiting, reset FpsState to begin a new loop
                    if (didPassFrameClamper) {
                        fpsState.lastFrameTimeNanos = frameTimeNanos;
                        fpsState.frameCount = 0;
                    }
                } finally {

                    // Release the write lock
                    fpsState.lock.writeLock().unlock();
                }

                // If ready to run, executes
                if (didPassFrameClamper) {
                    // Runs after the lock is released, so the scheduler's work does not block
                    // getFps readers.
                    controller.controller.execute();
                }
                // Called even for a skipped frame. frameScheduled was cleared above, so with an
                // FPS limit or while suspended this posts the next callback and keeps the loop
                // going; otherwise it completes pending results.
                controller.flushPending();
                break;

            default:
                Runnable runnable = (Runnable) target;
                runnable.run();
                break;
        }
    }
}

package unnamed;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * FrameCallback writes frameCount and lastFrameTimeNanos while holding the write lock.
 */
public final class FpsState {

    /* The number of frames since the last frame that ran */
    public int frameCount;
    /* The frame time of the last frame that ran */
    public long lastFrameTimeNanos;
    /* Guards internal data */
    public final ReentrantReadWriteLock lock;
    /* The refresh rate used to compute the frame interval */
    private final float refreshRate;
    /* The upper bound cycle count for cycle interval. */
    public int frameInterval;
    /* The FPS target for the controller */
    public int maxFps;


    public FpsState(float refreshRate) {

        lock = new ReentrantReadWriteLock();
        // A value of 0 or below means no limit, because getFps clamps it to 0.
        maxFps = 60;
        frameInterval = 0;
        lastFrameTimeNanos = 0;
        frameCount = 0;
        this.refreshRate = refreshRate;
    }

    /**
     * Returns the maximum FPS of the loop.
     *
     * If maxFPS is negative, returns 0.
     * @return the max FPS, never negative
     */
    final int getFps() {

        //Acquires a lock on the FpsState
        lock.readLock().lock();

        try {
            return Math.max(0, maxFps);

        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Recomputes the frame interval from the refresh rate and the max FPS.
     */
    public final void updateFrameInterval() {

        // Acquire a lock on FpsState
        lock.writeLock().lock();

        try {

            // Set the cycle count target based on the framerate
            int fps = getFps();
            // Examples: refreshRate 60 and fps 30 give 2. Refresh 90 and fps 60 give round(1.5) =
            // 2. Refresh 20 and fps 60 give round(0.33) = 0, raised to 1.
            frameInterval = fps == 0 ? 0 : Math.max(1, Math.round(refreshRate / (float) fps));

        } finally {
            lock.writeLock().unlock();
        }
    }
}

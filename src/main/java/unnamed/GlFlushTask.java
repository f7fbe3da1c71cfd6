/*
 * Frame factory: until ready is set, create returns a newly acquired frame; afterwards it returns
 * null and either flushes GL or acquires a frame and closes it at once.
 */
package unnamed;

import android.opengl.GLES20;

public final class GlFlushTask implements Factory {
    public boolean ready;
    private final boolean useGlFlush;

    public GlFlushTask(long j) {
        // Only bit 32 counts: 1L << 32 selects glFlush.
        this.useGlFlush = (j & 4294967296L) != 0;
    }

    @Override // unnamed.Factory
    public final RenderFrame create() {
        if (!this.ready) {
            return FrameSource.acquire();
        }
        if (this.useGlFlush) {
            GLES20.glFlush();
        } else {
            FrameSource.acquire().close();
        }
        return null;
    }
}

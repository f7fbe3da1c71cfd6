/*
 * Wraps one GL fence sync object: acquire inserts it on the current context, flush pushes queued
 * commands on, and close deletes it. All three make GL calls on the calling thread, which
 * therefore needs a current GL context.
 */
package unnamed;

import android.opengl.GLES20;
import android.opengl.GLES30;

/**
 * A frame marked by a GL fence: {@link #acquire()} places the fence after the GL commands issued
 * so far on the current context, flushing sends them on, closing deletes the fence.
 */
public final class FrameSource implements RenderFrame {
    private final long sync;

    private FrameSource(long sync) {
        this.sync = sync;
    }

    /** A new fence after the commands issued so far. */
    public static FrameSource acquire() {
        // glFenceSync takes 0 as its only allowed flags value.
        return new FrameSource(GLES30.glFenceSync(GLES30.GL_SYNC_GPU_COMMANDS_COMPLETE, 0));
    }

    @Override
    public void flush() {
        GLES20.glFlush();
    }

    @Override
    public void close() {
        GLES30.glDeleteSync(sync);
    }
}

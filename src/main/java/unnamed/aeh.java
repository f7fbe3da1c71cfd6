/*
 * Immutable holder passing one SyncFence from the renderer to whatever waits on it.
 */
package unnamed;

import android.hardware.SyncFence;

/** A rendering's {@link SyncFence}, handed to the callback that waits for the frame. */
public final class aeh {
    public final SyncFence fence;

    public aeh(SyncFence fence) {
        this.fence = fence;
    }
}

/*
 * Shared camera transform state: a main-looper handler, the listener set that TransformUpdater
 * iterates, a matrix, a size starting at 0x0, a lock flag, and a pool that updaters release
 * themselves to.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import java.util.concurrent.CopyOnWriteArraySet;

public final class CameraTransformHolder {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    public final Matrix matrix = new Matrix();
    public Size size = new Size(0, 0);
    public boolean isLocked = false;
    public final ExecutorPool executor = new ExecutorPool(new ActionFactory(1), "CameraTransformChanged Pool");
}

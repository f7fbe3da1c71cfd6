/*
 * Decides from the decode options alone whether a decode may take the hardware-bitmap path.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** When a decode may take the hardware-bitmap path. */
public final class HardwareBitmapPolicy {
    private HardwareBitmapPolicy() {}

    /** Whether the decode asks for a hardware bitmap. */
    public static boolean canUseHardware(BitmapFactory.Options options) {
        // True only for exactly HARDWARE; a null or any other preferred config gives false.
        return options.inPreferredConfig == Bitmap.Config.HARDWARE;
    }
}

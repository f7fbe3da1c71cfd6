/*
 * Holds the parts of one screen recording. The output file, MediaProjection, size, density and
 * orientation hint are fixed at construction. The VirtualDisplay and MediaRecorder are assigned
 * later and may still be null. release frees whichever of these two exist and always stops the
 * projection.
 */
package unnamed;

import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ScreenRecorder {
    public final int orientationHint;
    public final int dpi;
    public final int height;
    public final SurveyDispatcher listener;
    public final MediaProjection mediaProjection;
    public MediaRecorder mediaRecorder;
    public final File outputFile;
    public final AtomicBoolean recording = new AtomicBoolean(false);
    public final int width;
    public VirtualDisplay virtualDisplay;
    public static final LoggerFactory logger = LoggerFactory.getLogger("com/google/android/apps/betterbug/screencapture/ScreenRecorder");

    public ScreenRecorder(File outputFile, MediaProjection mediaProjection, SurveyDispatcher listener, int orientationHint, int dpi, int width, int height) {
        this.outputFile = outputFile;
        this.mediaProjection = mediaProjection;
        this.listener = listener;
        this.orientationHint = orientationHint;
        this.dpi = dpi;
        this.height = height;
        this.width = width;
    }

    public final void release() {
        VirtualDisplay virtualDisplay = this.virtualDisplay;
        // Either field may still be null if it was never assigned, so each is released only when
        // present.
        if (virtualDisplay != null) {
            virtualDisplay.release();
        }
        MediaRecorder mediaRecorder = this.mediaRecorder;
        if (mediaRecorder != null) {
            mediaRecorder.release();
        }
        // The projection is stopped unconditionally and last, after the display and the recorder.
        this.mediaProjection.stop();
    }
}

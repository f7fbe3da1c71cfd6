/*
 * Wraps an image request and its bitmap as a queued native engine action that, when run, sends the
 * serialized request and the bitmap to the engine. For two image types the bitmap goes through
 * unchanged. For the others, a bitmap wider or taller than a limit read from the engine is first
 * shrunk to fit. Cancelling does nothing, and readiness is reported as false.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.research.ink.core.jni.NativeEngine;

final class AddImageDataAction implements NativeAction {
    private final Bitmap bitmap;
    private final StringMessage request;

    @Override // unnamed.NativeAction
    public final void cancel() {
    }

    public AddImageDataAction(StringMessage stringMessage, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.request = stringMessage;
    }

    @Override // unnamed.NativeAction
    public final boolean isReady(NativeEngineHandle nativeEngineHandle) {
        return false;
    }

    @Override
    public final String toString() {
        return "<AddImageDataAction>";
    }

    @Override // unnamed.NativeAction
    public final void run(NativeEngineHandle nativeEngineHandle) {
        NativeEngine nativeEngine = (NativeEngine) nativeEngineHandle;
        // A zero native pointer means the engine was freed, and this check stops any native call
        // from receiving it.
        Preconditions2.checkState(nativeEngine.nativeEnginePtr != 0, "Native engine read after free.");
        StringMessage request = this.request;
        int code = request.code;
        Bitmap bitmap = this.bitmap;
        // Requests with image type 7 or 6 skip the size check and send the bitmap as given.
        if (SharedUtils.imageTypeOf(code) == 7 || SharedUtils.imageTypeOf(code) == 6) {
            nativeEngine.nativeEngineAddImageData(nativeEngine.nativeEnginePtr, request.toByteArray(), bitmap);
            return;
        }
        long nativePtr = nativeEngine.nativeEnginePtr;
        byte[] bytes = request.toByteArray();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int maxSize = nativeEngine.b;
        // Scale oversized bitmaps down, keeping the aspect ratio.
        if (width > maxSize || height > maxSize) {
            float aspectRatio = (float) width / height;
            int scaledWidth;
            int scaledHeight;
            // The longer side becomes the engine's c value and the other side follows from the
            // ratio; a square bitmap takes the else branch. For example, 4000x2000 with c at 2048
            // gives a ratio of 2.0 and a result of 2048x1024.
            if (width > height) {
                scaledWidth = nativeEngine.c;
                scaledHeight = Math.round(scaledWidth / aspectRatio);
            } else {
                scaledHeight = nativeEngine.c;
                scaledWidth = Math.round(scaledHeight * aspectRatio);
            }
            (NativeEngine.logger.newRecord())
                    .withSite("com/google/research/ink/core/jni/NativeEngine", "ensureBitmapFitsInGlTexture", 87,
                    "NativeEngine.java")
                    .logFormatted("Given too large image (incorrect usage!). Scaling down to %dx%d", scaledWidth, scaledHeight);
            // Only the local reference is replaced, so the field still holds the unscaled bitmap.
            bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
        }
        nativeEngine.nativeEngineAddImageData(nativePtr, bytes, bitmap);
    }
}

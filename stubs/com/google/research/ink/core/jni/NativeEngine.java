package com.google.research.ink.core.jni;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.EngineParams;
import unnamed.LoggerFactory;
import unnamed.NativeEngineHandle;
import unnamed.ProgressMessage;

/**
 * Stand-in for the drawing engine's native engine: the engine state that the native side would
 * keep (the document drawn on, the image under it and the commands applied), kept here under a
 * handle. A handle of 0 means the engine was freed. Pointer input becomes strokes of the
 * document, which can be undone and redone and are drawn with android.graphics over the image.
 */
public class NativeEngine implements NativeEngineHandle {

    public static final LoggerFactory logger =
            LoggerFactory.forClassName("com/google/research/ink/core/jni/NativeEngine");
    private static final int INPUT_DOWN = 8;
    private static final int INPUT_UP = 16;
    private static final int INPUT_CANCEL = 128;
    /** Engines by handle. */
    private static final Map<Long, Engine> engines = new ConcurrentHashMap<>();
    private static final AtomicLong nextHandle = new AtomicLong(1);

    /** The largest image side taken as it is. */
    public final int b;
    /** The side that larger images are scaled down to. */
    public final int c;
    public long nativeEnginePtr;
    public final HostControllerImpl host;

    public NativeEngine(HostControllerImpl host, ProgressMessage size, EngineParams params) {
        this.host = host;
        this.b = 4096;
        this.c = 2048;
        this.nativeEnginePtr = nextHandle.getAndIncrement();
        engines.put(nativeEnginePtr, new Engine(size.x, size.y));
    }

    /** Whether this engine was created and not yet freed. */
    @Override
    public boolean isReady() {
        return engines.containsKey(nativeEnginePtr);
    }

    /** Frees the engine of the handle. */
    public static void nativeFreeEngine(long enginePtr) {
        engines.remove(enginePtr);
    }

    /** Applies one serialized command to the engine. */
    public void nativeEngineHandleCommand(long enginePtr, byte[] command) {
        engine(enginePtr).commands.add(command);
    }

    /** Puts an image under the drawing. */
    public void nativeEngineAddImageData(long enginePtr, byte[] request, Bitmap bitmap) {
        engine(enginePtr).image = bitmap;
    }

    /** Draws on the document of the handle from now on. */
    public void nativeEngineSetDocument(long enginePtr, long documentPtr) {
        engine(enginePtr).document = NativeDocumentImpl.documents.get(documentPtr);
    }

    /**
     * Takes one pointer sample, with the input flags of the engine view: 8 starts a stroke, 1 adds
     * a point while in contact, 16 ends it, and 128 (with 16) cancels it.
     */
    public void nativeEngineAddInput(long enginePtr, int flags, int pointerId, float x, float y) {
        Engine engine = engine(enginePtr);
        NativeDocumentImpl.Document document = engine.document;
        if (document == null) {
            return;
        }
        if ((flags & INPUT_DOWN) != 0) {
            engine.current = new NativeDocumentImpl.Stroke(engine.brushColor, engine.brushWidth);
            engine.currentPointer = pointerId;
        }
        NativeDocumentImpl.Stroke stroke = engine.current;
        if (stroke == null || pointerId != engine.currentPointer) {
            return;
        }
        if ((flags & INPUT_CANCEL) != 0) {
            engine.current = null;
            return;
        }
        stroke.add(x, y);
        if ((flags & INPUT_UP) != 0) {
            document.strokes.add(stroke);
            engine.redoStack.clear();
            engine.current = null;
        }
    }

    /** Draws later strokes in this color and width. */
    public void nativeEngineSetBrush(long enginePtr, int color, float width) {
        Engine engine = engine(enginePtr);
        engine.brushColor = color;
        engine.brushWidth = width;
    }

    /** Takes back the last stroke, if any. */
    public void nativeEngineUndo(long enginePtr) {
        Engine engine = engine(enginePtr);
        if (engine.document != null && !engine.document.strokes.isEmpty()) {
            engine.redoStack.add(engine.document.strokes.remove(engine.document.strokes.size() - 1));
        }
    }

    /** Puts back the last stroke taken back, if any. */
    public void nativeEngineRedo(long enginePtr) {
        Engine engine = engine(enginePtr);
        if (engine.document != null && !engine.redoStack.isEmpty()) {
            engine.document.strokes.add(engine.redoStack.remove(engine.redoStack.size() - 1));
        }
    }

    /** Fills the state: the crop region is the image's bounds, when an image is set. */
    public boolean nativeEngineGetEngineState(long enginePtr, EngineState state) {
        Engine engine = engine(enginePtr);
        state.g = engine.image != null;
        if (engine.image != null) {
            state.f.set(0, 0, engine.image.getWidth(), engine.image.getHeight());
        }
        return true;
    }

    /** Draws the image and then every stroke of the document onto the bitmap. */
    public void nativeEngineRender(long enginePtr, Bitmap target) {
        Engine engine = engine(enginePtr);
        Canvas canvas = new Canvas(target);
        if (engine.image != null) {
            canvas.drawBitmap(engine.image, 0, 0, null);
        }
        if (engine.document == null) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (NativeDocumentImpl.Stroke stroke : engine.document.strokes) {
            paint.setColor(stroke.color);
            paint.setStrokeWidth(stroke.width);
            Path path = new Path();
            for (int i = 0; i + 1 < stroke.points.size(); i += 2) {
                if (i == 0) {
                    path.moveTo(stroke.points.get(i), stroke.points.get(i + 1));
                } else {
                    path.lineTo(stroke.points.get(i), stroke.points.get(i + 1));
                }
            }
            canvas.drawPath(path, paint);
        }
    }

    /** Refuses to load the texture of the URI. */
    public void nativeEngineRejectTextureUri(long enginePtr, String uri) {
        engine(enginePtr).rejectedTextureUris.add(uri);
    }

    /** The bounds the camera may scroll in: the whole engine size, as left, top, right, bottom. */
    public float[] nativeEngineGetCameraScrollBounds(long enginePtr) {
        Engine engine = engine(enginePtr);
        return new float[] {0, 0, engine.width, engine.height};
    }

    /** The page locations, as a serialized list; the stand-in draws on one unpaged canvas. */
    public byte[] nativeEngineGetPageLocations(long enginePtr) {
        engine(enginePtr);
        return new byte[0];
    }

    /** Runs the callback of the handle once and drops it; the stand-in holds no native callbacks. */
    public void nativeEngineRunAndDispose(long enginePtr, long callbackPtr) {
        engine(enginePtr);
    }

    private static Engine engine(long enginePtr) {
        Engine engine = engines.get(enginePtr);
        if (engine == null) {
            throw new IllegalStateException("No engine for handle " + enginePtr);
        }
        return engine;
    }

    /** The state of one engine. */
    private static final class Engine {
        final int width;
        final int height;
        final List<byte[]> commands = new ArrayList<>();
        final List<String> rejectedTextureUris = new ArrayList<>();
        final List<NativeDocumentImpl.Stroke> redoStack = new ArrayList<>();
        NativeDocumentImpl.Document document;
        Bitmap image;
        NativeDocumentImpl.Stroke current;
        int currentPointer;
        int brushColor = 0xFF000000;
        float brushWidth = 8f;

        Engine(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}

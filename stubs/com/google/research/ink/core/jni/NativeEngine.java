package com.google.research.ink.core.jni;

import android.graphics.Bitmap;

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
 * handle. A handle of 0 means the engine was freed.
 */
public class NativeEngine implements NativeEngineHandle {

    public static final LoggerFactory logger =
            LoggerFactory.forClassName("com/google/research/ink/core/jni/NativeEngine");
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
        engines.put(nativeEnginePtr, new Engine(size.width, size.height));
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
        NativeDocumentImpl.Document document;
        Bitmap image;

        Engine(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}

/*
 * Routes all work for the native drawing engine through one action queue, which is applied in
 * submission order under the queue's lock. Before an engine is attached, work only accumulates,
 * and the first drain after attachment applies all of it. Flush and image-export commands become
 * queued tasks that, once reached, run the registered flush actions or render a bitmap for the
 * waiting exports. That bitmap is sized from the engine state or from engineSize.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Size;

import com.google.research.ink.core.jni.EngineState;
import com.google.research.ink.core.jni.NativeEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The drawing engine as the app drives it. Everything for the native engine (commands, input,
 * images, the document, queries) goes through the action queue and is applied in submission
 * order; the stand-in native engine is cheap and thread-safe, so the queue is worked off as soon
 * as an engine exists, and whatever was submitted before waits for it. Command 15 (flush) runs
 * the flush actions registered so far, command 43 (image export) renders the drawing and hands the
 * bitmap to the waiting exports, and toolbar commands 23 and 24 undo and redo the last stroke.
 */
public final class InkEngine implements InkListener {
    public static final LoggerFactory logger =
        LoggerFactory.forClassName("com/google/research/ink/core/engine/EngineImpl");

    /**
     * Values of CommandPayload.commandCase that sendCommand handles itself instead of forwarding
     * them to the engine.
     */
    private static final int COMMAND_FLUSH = 15;
    private static final int COMMAND_IMAGE_EXPORT = 43;
    /**
     * Values of ToolbarCommand.payloadCase that map to the engine's own undo and redo calls.
     */
    private static final int TOOLBAR_UNDO = 23;
    private static final int TOOLBAR_REDO = 24;

    /** The native engine, once the engine view has created it. */
    public NativeEngineHandle nativeEngine;
    /**
     * Holds every action not yet applied; its own monitor also serializes draining, so actions
     * from different threads never interleave while they are applied.
     */
    public final ActionQueue actionQueue = new ActionQueue();
    /** Tasks posted before there was an engine to run them on. */
    public final List<Runnable> pendingTasks = new ArrayList<>();
    public final CopyOnWriteArraySet<Releasable> releasables = new CopyOnWriteArraySet<>();
    public EngineCallback callback;
    public EngineObserver observer;
    /** Guards engineSize. */
    public final Object lock = new Object();
    public Size engineSize;
    /** Exports waiting for the rendered image, by request id. */
    public final Map<Integer, BitmapHolder> imageExportCallbacks = new HashMap<>();
    public int nextImageExportId;
    /** Actions to run when the engine reaches their sequence point. */
    public final Map<Integer, Runnable> flushActions = new HashMap<>();
    public int nextSequencePoint;
    /** Numbers the background images, so each gets its own id. */
    public int backgroundCounter;

    private final FpsController fpsController;
    /**
     * Flag states as last written by setFlag or onFlagChanged; a later write for the same flag
     * wins.
     */
    private final Map<Integer, Boolean> flags = new HashMap<>();

    public InkEngine(FpsController fpsController) {
        this.fpsController = fpsController;
    }

    public boolean hasEngine() {
        return nativeEngine != null;
    }

    public boolean isReady() {
        return nativeEngine != null && nativeEngine.isReady();
    }

    public void setCallback(EngineCallback callback) {
        this.callback = callback;
    }

    public void setObserver(EngineObserver observer) {
        this.observer = observer;
    }

    /** Turns an engine flag on or off. */
    public void setFlag(int flag, boolean enabled) {
        flags.put(flag, enabled);
    }

    /** Runs the task on the engine, after the work already submitted. */
    public void post(Runnable task) {
        // Without an engine the task only joins the queue and nothing drains it here; it runs on
        // the first drain after an engine is attached, behind everything queued before it.
        if (!hasEngine()) {
            actionQueue.add(new RunnableAction(task));
            return;
        }
        submitAction(new RunnableAction(task));
    }

    /** Queues the action and works off the queue if there is an engine. */
    public void submitAction(NativeAction action) {
        actionQueue.add(action);
        // Once an engine exists, the action has been applied by the time this returns, either by
        // this thread or by one that was already draining; without an engine this call does
        // nothing.
        updateSerializedState();
        fpsController.postFrame();
    }

    /**
     * Applies the queued work to the native engine, in order. Any tasks still held as pending
     * run first.
     */
    public void updateSerializedState() {
        if (!hasEngine()) {
            return;
        }
        // Tasks and actions run while the queue lock is held, so a slow action blocks every other
        // submitter until it finishes.
        synchronized (actionQueue) {
            if (!pendingTasks.isEmpty()) {
                // Works on a copy and clears the list first, so a task that adds to pendingTasks
                // does not disturb the loop; whatever it adds waits for the next drain instead of
                // running twice.
                List<Runnable> tasks = new ArrayList<>(pendingTasks);
                pendingTasks.clear();
                for (Runnable task : tasks) {
                    // Each task is isolated: a RuntimeException is logged and the remaining tasks
                    // still run.
                    InkTasks.runSafely(task);
                }
            }
            NativeAction action;
            // Empties the queue completely; an action that submits more work re-enters this method
            // on the same thread, because the lock is reentrant, and that work is applied before
            // the outer loop continues.
            while ((action = actionQueue.poll()) != null) {
                action.run(nativeEngine);
            }
        }
    }

    public void submit(CommandPayload command) {
        sendCommand(command);
    }

    /** Sends the command to the engine; flush and image export are carried out here. */
    public void sendCommand(CommandPayload command) {
        // Flush is never sent to the engine; it becomes a task behind the queued work, so flush
        // actions run only after everything submitted before the flush.
        if (command.commandCase == COMMAND_FLUSH) {
            post(this::runFlushActions);
        } else if (command.commandCase == COMMAND_IMAGE_EXPORT) {
            post(this::exportImage);
        } else {
            submitAction(new CommandAction(command));
        }
    }

    public void sendCommand(EngineCommand command) {
        // Serialization happens when the task runs, not at submission, so the engine sees command
        // as it is at that moment.
        post(() -> handleSerializedCommand(command.toByteArray()));
    }

    /** Toolbar commands: undo (23) and redo (24) the last stroke. */
    public void sendCommand(ToolbarCommand command) {
        post(() -> {
            // The field is read when the task runs, and tasks run only from a drain, which
            // requires an engine, so the field is set by then.
            NativeEngine engine = (NativeEngine) nativeEngine;
            if (command.payloadCase == TOOLBAR_UNDO) {
                engine.nativeEngineUndo(engine.nativeEnginePtr);
            } else if (command.payloadCase == TOOLBAR_REDO) {
                engine.nativeEngineRedo(engine.nativeEnginePtr);
            } else {
                engine.nativeEngineHandleCommand(engine.nativeEnginePtr, command.toByteArray());
            }
        });
    }

    public void setBackgroundColor(ColorSetting color) {
        post(() -> handleSerializedCommand(color.toByteArray()));
    }

    /** Draws on the document from now on. */
    public void setDocument(MarkupDocument document) {
        submitAction(new NativeEngineAction(document, 0));
    }

    /** Puts the image under the drawing. */
    public void addImageData(StringMessage request, Bitmap image) {
        submitAction(new AddImageDataAction(request, image));
    }

    /** Draws later strokes in this color and width. */
    public void setBrush(int color, float width) {
        post(() -> {
            NativeEngine engine = (NativeEngine) nativeEngine;
            engine.nativeEngineSetBrush(engine.nativeEnginePtr, color, width);
        });
    }

    /** Hands one pointer sample to the engine and returns the sample to its pool. */
    public void addInput(InkInput input) {
        // All needed fields are copied before the sample goes back to the pool, because a released
        // sample may be handed out and overwritten before the task runs; the lambda never touches
        // input. Tool id, time, pressure, tilt and orientation are not passed on.
        int flags = input.flags;
        int pointerId = input.pointerId;
        float x = input.x;
        float y = input.y;
        InkInput.POOL.release(input);
        post(() -> {
            NativeEngine engine = (NativeEngine) nativeEngine;
            engine.nativeEngineAddInput(engine.nativeEnginePtr, flags, pointerId, x, y);
        });
    }

    /** The value that the getter reads from the engine, once the work before it is applied. */
    public ListenableFuture query(Getter getter) {
        // Because the action goes through the queue, the getter reads the engine only after all
        // earlier work; without an engine it waits in the queue.
        GetterAction action = new GetterAction(getter);
        submitAction(action);
        return action.future;
    }

    /** Fills the state; false when there is no engine yet. */
    public boolean getEngineState(EngineState state) {
        if (!hasEngine()) {
            return false;
        }
        // Drains first, so the state reflects every submission made before this call.
        updateSerializedState();
        NativeEngine engine = (NativeEngine) nativeEngine;
        return engine.nativeEngineGetEngineState(engine.nativeEnginePtr, state);
    }

    /** The stand-in's camera shows the whole engine area unscaled, so view and page coincide. */
    public boolean updateMatrix(Matrix matrix) {
        if (!isReady()) {
            return false;
        }
        matrix.reset();
        return true;
    }

    /** Fills the builder with the camera: centered on the engine area, at zoom 1. */
    public void queryCamera(ProtoBuilder builder) {
        Size size;
        synchronized (lock) {
            // The size is copied under the lock; with no size yet a 0×0 size is used, giving
            // center (0, 0) and height 0. For 1080×1920 the center is (540, 960) and the height is
            // 1920.
            size = engineSize != null ? engineSize : new Size(0, 0);
        }
        ProtoBuilder pointBuilder = ViewportPoint.DEFAULT_INSTANCE.newBuilder();
        // The builder's instance must not be written until copyOnWrite makes it mutable; the same
        // check guards builder below.
        if (!pointBuilder.instance.isMutable()) {
            pointBuilder.copyOnWrite();
        }
        ViewportPoint center = (ViewportPoint) pointBuilder.instance;
        center.bits |= 3;
        center.x = size.getWidth() / 2f;
        center.y = size.getHeight() / 2f;
        if (!builder.instance.isMutable()) {
            builder.copyOnWrite();
        }
        ViewportState state = (ViewportState) builder.instance;
        state.center = (ViewportPoint) pointBuilder.build();
        state.height = size.getHeight();
        state.zoom = 1f;
        state.bits |= 7;
    }

    public void readViewport(ProtoBuilder builder) {
        queryCamera(builder);
    }

    private void handleSerializedCommand(byte[] command) {
        NativeEngine engine = (NativeEngine) nativeEngine;
        engine.nativeEngineHandleCommand(engine.nativeEnginePtr, command);
    }

    /** Runs the flush actions registered so far, in sequence order. */
    private void runFlushActions() {
        Map<Integer, Runnable> due;
        // Snapshot and clear under the map's lock, then run outside it. The TreeMap orders the
        // actions by ascending key, and clearing ensures each action runs once. Actions registered
        // after the snapshot wait for the next flush.
        synchronized (flushActions) {
            due = new TreeMap<>(flushActions);
            flushActions.clear();
        }
        for (Runnable action : due.values()) {
            InkTasks.runSafely(action);
        }
    }

    /**
     * Renders the drawing over its image, cropped to the image when there is one, and hands the
     * bitmap to every export waiting for it.
     */
    private void exportImage() {
        Map<Integer, BitmapHolder> waiting;
        synchronized (imageExportCallbacks) {
            // Same snapshot-then-clear pattern: each waiting export is served once, in ascending
            // request id.
            waiting = new TreeMap<>(imageExportCallbacks);
            imageExportCallbacks.clear();
        }
        NativeEngine engine = (NativeEngine) nativeEngine;
        EngineState state = new EngineState();
        engine.nativeEngineGetEngineState(engine.nativeEnginePtr, state);
        int width;
        int height;
        // When state.g is set, the size comes from state.f, rounded to whole pixels (99.5 gives
        // 100); otherwise it comes from engineSize, or 0 when there is none.
        if (state.g) {
            width = Math.round(state.f.width());
            height = Math.round(state.f.height());
        } else {
            synchronized (lock) {
                width = engineSize != null ? engineSize.getWidth() : 0;
                height = engineSize != null ? engineSize.getHeight() : 0;
            }
        }
        Bitmap bitmap = null;
        // Bitmap.createBitmap rejects a zero size, so an empty area gets no render and every
        // export is handed null.
        if (width > 0 && height > 0) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            engine.nativeEngineRender(engine.nativeEnginePtr, bitmap);
        }
        for (BitmapHolder export : waiting.values()) {
            new BackgroundTask(export, bitmap, true, 0).run();
        }
    }

    @Override
    public void onChange(TouchMessage touchMessage) {}

    @Override
    public void onComplete() {}

    @Override
    public void onData(EngineState engineState) {}

    @Override
    public void onError(Throwable error) {
        logger.atSevere().withCause(error)
            .withInjectedLogSite("com/google/research/ink/core/engine/EngineImpl", "onError", 0, "EngineImpl.java")
            .log("Engine error");
    }

    /** Keeps the engine's own record of its flags in step with what the engine reports. */
    @Override
    public void onFlagChanged(int flag, boolean enabled) {
        flags.put(flag, enabled);
    }

    @Override
    public void onProgress(int value) {}

    @Override
    public void onUpdate(EngineMessage message) {}
}

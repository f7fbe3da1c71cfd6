/*
 * Hosts the ink engine's render surface and a zoom-slider overlay inside a FrameLayout, and turns
 * Android touch and hover events into engine input. The constructor builds the renderer,
 * frame-rate controller, engine wrapper and host controller. startEngine then attaches the native
 * engine if none exists, sends it the surface size and density, and only then installs the touch
 * and hover listeners. onTouch lets the slider claim drags, which move the engine camera, and
 * feeds every other event to the engine as per-pointer samples. requestRender and the camera
 * tracker share the last published matrix and a lock flag that startEngine sets to force the next
 * publish.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.EGL14;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.research.ink.core.jni.HostControllerImpl;
import com.google.research.ink.core.jni.NativeEngine;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class InkEngineView extends FrameLayout
  implements View.OnTouchListener, View.OnHoverListener, HandleProvider {
  public static final LoggerFactory LOGGER =
      LoggerFactory.create("com/google/research/ink/core/SEngineView");
  /**
   * Holds the last camera matrix and surface size published to camera listeners. requestRender
   * compares against it, and startEngine locks it so the next render republishes.
   */
  private final CameraTransformHolder viewportTracker;
  public final EngineParams config;
  /**
   * Always true as constructed. Together with a deferred surface, it makes each touch event flush
   * the surface.
   */
  private final boolean renderOnTouch;
  private final HostControllerImpl hostController;
  public final InkEngine engineWrapper;
  /**
   * Copy-on-write set, so onTouch iterates a snapshot while listeners may be added or removed.
   */
  private final CopyOnWriteArraySet touchListeners;
  /**
   * Display density from the default display's metrics; densityDpi is 160 times it, and both go to
   * the engine in startEngine.
   */
  private final float density;
  private final float densityDpi;
  private final AccessibilityManager accessibilityManager;
  private final PressureMapper pressureMapper;
  /**
   * Inflated without being attached; addOverlayViews adds them as children only when the scroll
   * wheel is enabled.
   */
  private final View overlayView;
  private final TextView indicatorText;
  private final ZoomSliderOverlay zoomOverlay;
  public final RenderSurface inputView;
  /**
   * True from construction until the first release call, which clears it and posts a single IdTask
   * on this view.
   */
  private boolean pendingStart;
  public final FpsController fpsController;
  public final RenderScheduler scheduler;
  /**
   * Sets the swap interval to 0 on the display of the EGL context current on the calling thread,
   * so buffer swaps stop waiting for vsync there.
   */
  public static final void disableVsync() {
    EGL14.eglSwapInterval(EGL14.eglGetCurrentDisplay(), 0);
  }
  /**
   * Runs from both onFinishInflate and onLayout. The parent checks make repeated calls add each
   * view at most once, and appending at getChildCount() stacks them above the render surface,
   * which the constructor added first.
   */
  private final void addOverlayViews() {
    if (this.config.enableScrollWheel) {
      View view = this.overlayView;
      if (view.getParent() == null)
        addView(view, getChildCount());
      TextView textView = this.indicatorText;
      if (textView.getParent() == null)
        addView(textView, getChildCount());
    }
  }

  @Override
  public final InkEngine getHandle() {
    return this.engineWrapper;
  }
  /**
   * Returns the mode requested in the config, not the colorMode last passed to startEngine.
   */
  public final ColorMode getColorMode() {
    return this.config.requestedColorMode;
  }
  /**
   * Initialized at declaration, so it already exists when the constructor hands it to the host
   * controller.
   */
  public final ListenerBroadcaster callbacks = new ListenerBroadcaster();
  public final void addCallback(InkListener inkListener) {
    this.callbacks.listeners.add(inkListener);
  }
  /**
   * Refreshes the engine's serialized state and posts IdTask 13 against the native handle. The
   * handle must already exist, so startEngine has to run first. The camera matrix is then
   * published if it changed.
   */
  public final void requestRender() {
    InkEngine inkEngine = this.engineWrapper;
    inkEngine.updateSerializedState();
    NativeEngineHandle handle = inkEngine.nativeEngine;
    Preconditions2.checkNotNull(handle);
    inkEngine.post(new IdTask(handle, 13));
    Matrix matrix = new Matrix();
    // updateMatrix fills matrix and reports whether it has one. The matrix is published when the
    // tracker is locked (the first render after startEngine) or when it differs from the last
    // stored matrix.
    if (inkEngine.updateMatrix(matrix)) {
      CameraTransformHolder cameraTransform = this.viewportTracker;
      if ((cameraTransform.isLocked) || (!matrix.equals(cameraTransform.matrix))) {
        // Listeners get a pooled updater carrying its own copy of the matrix, so the set() below
        // and later updates do not alter what the handler delivers.
        if (!(cameraTransform.listeners.isEmpty())) {
          TransformUpdater transformUpdater = (TransformUpdater) cameraTransform.executor.acquire();
          transformUpdater.state = cameraTransform;
          transformUpdater.size = cameraTransform.size;
          transformUpdater.matrix = new Matrix(matrix);
          cameraTransform.handler.post(transformUpdater);
        }
        // Stored even when there are no listeners, so the next comparison is against the current
        // matrix.
        cameraTransform.matrix.set(matrix);
      }
      // Cleared on every matrix update, so the forced publish after startEngine happens once.
      cameraTransform.isLocked = false;
    }
    disableVsync();
  }

  /**
   * Touch exploration delivers finger movement as hover events. With it on, hover is fed through
   * onTouch as ink input and consumed. Otherwise hover is left to default handling.
   */
  @Override
  public final boolean onHover(View view, MotionEvent motionEvent) {
    if (this.accessibilityManager.isTouchExplorationEnabled()) {
      onTouch(view, motionEvent);
      return true;
    }
    return false;
  }
  @Override
  public final boolean dispatchHoverEvent(MotionEvent motionEvent) {
    if(super.dispatchHoverEvent(motionEvent)) {
      return true;
    }
    return false;
  }

  @Override
  public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
    if(super.dispatchKeyEvent(keyEvent)) {
      return true;
    }
    return false;
  }
  /**
   * Tears down the engine wrapper's queued work and releasables.
   */
  public final void release() {
    // Only the first release posts IdTask 9 on this view; later calls skip it.
    if (this.pendingStart) {
      this.pendingStart = false;
      post(new IdTask(this, 9));
    }

    InkEngine inkEngine = this.engineWrapper;
    List pendingTasks = inkEngine.pendingTasks;
    // Each pending task runs through InkTasks.runSafely. The list is emptied afterwards, so a
    // later release does not rerun them.
    for (Runnable runnable : (List<Runnable>) pendingTasks) {
      InkTasks.runSafely(runnable);
    }
    pendingTasks.clear();

    for (Releasable releasable : inkEngine.releasables) {
      releasable.release();
    }
  }
  /**
   * Drains queued native actions only once the engine exists; an engine without a native handle at
   * this point is a call-order error. Each polled action is run against the handle and then
   * cancelled. The loop stops as soon as an action reports ready for the handle, leaving any
   * remaining actions queued for the next call.
   */
  public final void serviceActionQueue() {
    InkEngine engine = this.engineWrapper;
    if (engine.hasEngine()) {
      if (engine.nativeEngine == null)
        throw new IllegalStateException("setNativeEngine must be called before serviceActionQueue");
      ActionQueue actionQueue = engine.actionQueue;
      while (true) {
        NativeAction action = actionQueue.poll();
        if (action == null)
          break;
        NativeEngineHandle handle = engine.nativeEngine;
        Preconditions2.checkNotNull(handle);
        action.run(handle);
        action.cancel();
        handle = engine.nativeEngine;
        Preconditions2.checkNotNull(handle);
        if (action.isReady(handle))
          break;
      }
    }
  }
  public final void setFramebuffer(int framebufferId) {
    HostControllerImpl hostControllerImpl = this.hostController;
    hostControllerImpl.nativeSetFramebufferId(hostControllerImpl.c, framebufferId);
  }
  public final boolean isDeterministic() {
    return this.config.taskRunnerImplementation.equals(TaskRunnerMode.TASK_RUNNER_DETERMINISTIC_FOR_TESTS);
  }
  /**
   * Returns false until the engine exists. After that, a missing native handle throws from the
   * precondition rather than returning false.
   */
  public final boolean isReady() {
    InkEngine engine = this.engineWrapper;
    if (engine.hasEngine()) {
      NativeEngineHandle nativeEngine = engine.nativeEngine;
      Preconditions2.checkNotNull(nativeEngine);
      if (nativeEngine.isReady())
        return true;
      else
        return false;
    } else {
      return false;
    }
  }
  /**
   * Must run before the engine receives touch input, because the listeners are installed at its
   * end. step and count are stored one lower than passed, so step 1 and count 3 arrive as 0 and 2.
   */
  public final void startEngine(int width, int height, ColorMode colorMode, int step, int count) {
    // Builder pattern used throughout: each field write first makes sure the builder owns a
    // mutable instance, then sets the field and ORs in its presence bit.
    ProtoBuilder builder = ProgressMessage.DEFAULT_INSTANCE.newBuilder();
    ProgressMessage progressMessage;
    if (!builder.instance.isMutable())
      builder.copyOnWrite();
    progressMessage = (ProgressMessage) builder.instance;
    progressMessage.bits |= 0x1;
    progressMessage.x = width;
    if (!builder.instance.isMutable())
      builder.copyOnWrite();
    progressMessage = (ProgressMessage) builder.instance;
    progressMessage.bits |= 0x2;
    progressMessage.y = height;
    // scale carries densityDpi and ratio carries density, e.g. 420 and 2.625 on a display with
    // density 2.625.
    float f1 = this.densityDpi;
    if (!builder.instance.isMutable())
      builder.copyOnWrite();
    progressMessage = (ProgressMessage) builder.instance;
    progressMessage.bits |= 0x4;
    progressMessage.scale = f1;
    f1 = this.density;
    if (!builder.instance.isMutable())
      builder.copyOnWrite();
    progressMessage = (ProgressMessage) builder.instance;
    progressMessage.bits |= 0x10;
    progressMessage.ratio = f1;
    if (!builder.instance.isMutable())
      builder.copyOnWrite();
    progressMessage = (ProgressMessage) builder.instance;
    progressMessage.step = (step - 1);
    progressMessage.bits |= 0x8;
    if (!builder.instance.isMutable())
      builder.copyOnWrite();
    progressMessage = (ProgressMessage) builder.instance;
    progressMessage.count = (count - 1);
    progressMessage.bits |= 0x20;
    progressMessage = (ProgressMessage) builder.build();
    InkEngine engine = this.engineWrapper;
    // A native engine is created only while the wrapper has none. Calls after that reuse it and
    // only resend the size and density.
    if (!engine.hasEngine()) {
      HostControllerImpl hostControllerImpl = this.hostController;
      // The host controller must hold colorMode before NativeEngine is constructed with it.
      hostControllerImpl.b = colorMode;
      EngineParams engineParams = this.config;
      NativeEngine nativeEngine = new NativeEngine(hostControllerImpl, progressMessage, engineParams);
      // Throws if a native handle was already assigned, even though hasEngine reported none.
      if (engine.nativeEngine != null)
        throw new IllegalStateException("setNativeEngine() should not be called twice");
      engine.nativeEngine = (NativeEngineHandle)nativeEngine;
      // A callback or observer stored on the wrapper earlier is applied again now that the native
      // engine is attached.
      EngineCallback engineCallback = engine.callback;
      if (engineCallback != null)
        engine.setCallback(engineCallback);
      EngineObserver engineObserver = engine.observer;
      if (engineObserver != null)
        engine.setObserver(engineObserver);
      // Flags 19 and 30 are set only for deferred surfaces, with flag 19 following renderOnTouch.
      if (this.inputView.isDeferred()) {
        engine.setFlag(19, this.renderOnTouch);
        engine.setFlag(30, true);
      }
    }
    // engineSize is replaced under the wrapper's lock, so readers holding the lock see width and
    // height together.
    synchronized (engine.lock) {
      engine.engineSize = new Size(progressMessage.x, progressMessage.y);
    }

    // The same message is then submitted to the engine as a command with payload case 1.
    ProtoBuilder commandBuilder = CommandPayload.DEFAULT_INSTANCE.newBuilder();
    if (!commandBuilder.instance.isMutable())
      commandBuilder.copyOnWrite();
    CommandPayload commandPayload = (CommandPayload) commandBuilder.instance;
    commandPayload.payload = progressMessage;
    commandPayload.payloadCase = 1;
    engine.submit((CommandPayload) commandBuilder.build());
    CameraTransformHolder cameraTransform = this.viewportTracker;
    // Records the size for camera listeners and locks the tracker, so the next requestRender
    // publishes the camera even if the matrix is unchanged.
    cameraTransform.size = new Size(width, height);
    cameraTransform.isLocked = true;
    RenderSurface surface = this.inputView;
    // Input listeners are installed last, so no event reaches onTouch before the engine and its
    // size are set.
    surface.getView().setOnTouchListener(this);
    surface.getView().setOnHoverListener(this);
  }

  /**
   * The three overlay listeners are registered only while attached. onDetachedFromWindow removes
   * the same instances, so the controller stops updating a detached overlay.
   */
  @Override
  protected final void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (this.config.enableScrollWheel) {
      ZoomSliderOverlay overlay = this.zoomOverlay;
      PageLayoutController controller = overlay.controller;
      controller.inRange.addListener(overlay.showListener);
      controller.closestIndex.addListener(overlay.textUpdater);
      controller.progress.addListener(overlay.positionUpdater);
    }
  }
  @Override
  protected final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (this.config.enableScrollWheel) {
      ZoomSliderOverlay overlay = this.zoomOverlay;
      PageLayoutController controller = overlay.controller;
      controller.inRange.removeListener(overlay.showListener);
      controller.closestIndex.removeListener(overlay.textUpdater);
      controller.progress.removeListener(overlay.positionUpdater);
    }
  }
  @Override
  public final void onFinishInflate() {
    super.onFinishInflate();
    addOverlayViews();
  }

  @Override
  public final void onFocusChanged(boolean hasFocus, int direction, Rect previousFocusedRect) {
    super.onFocusChanged(hasFocus, direction, previousFocusedRect);
  }

  @Override
  protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    addOverlayViews();
  }
  /**
   * Places the slider so 30% of its measured width hangs past the right edge: with this view 1080
   * wide and the slider 100 wide, x = 1080 - 70 = 1010. The label sits directly left of the
   * slider. It uses getWidth, which stays 0 until the label has been laid out.
   */
  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (this.config.enableScrollWheel) {
      View view = this.overlayView;
      float width = view.getMeasuredWidth();

      view.setX(this.getMeasuredWidth() - (0.7f * width));
      TextView textView = this.indicatorText;
      textView.setX(view.getX() - textView.getWidth());
    }
  }

  /**
   * Returns true for every event. Slider gestures are consumed before the engine sees them. Every
   * other event becomes one InkInput per pointer per historical sample, then one per pointer for
   * the current sample.
   */
  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    // Every registered touch listener sees every event first, and its return value cannot stop
    // further handling.
    for (View.OnTouchListener listener : (CopyOnWriteArraySet<View.OnTouchListener>) this.touchListeners) {
      listener.onTouch(view, motionEvent);
    }
    if (this.config.enableScrollWheel) {
      ZoomSliderOverlay overlay = this.zoomOverlay;
      PageLayoutController controller = overlay.controller;
      ObservableValue inRange = controller.inRange;
      Boolean bool = (Boolean) inRange.getValue();
      // Slider handling applies only while the controller reports the camera in range; otherwise
      // all touches go straight to the engine.
      if (bool.booleanValue()) {
        // ACTION_DOWN inside the slider's bounds starts a drag and fades the label in. A down
        // elsewhere falls through as ink.
        if (motionEvent.getAction() == 0) {
          float f = motionEvent.getX();
          View sliderView = overlay.sliderView;

          if (f >= sliderView.getX() &&
              motionEvent.getX() <= (sliderView.getX() + sliderView.getWidth()) &&
              motionEvent.getY() >= sliderView.getY() &&
              motionEvent.getY() <= (sliderView.getY() + sliderView.getHeight())) {
            overlay.dragging = true;
            ViewPropertyAnimator viewPropertyAnimator = overlay.label.animate();
            viewPropertyAnimator.alpha(1.0f);
            return true;
          }
        }
        // ACTION_MOVE during a drag maps the finger's y to the fraction of the track that the
        // slider center can travel.
        if (motionEvent.getAction() == 2 && overlay.dragging) {
          float y = motionEvent.getY();
          View sliderView = overlay.sliderView;
          View parent = (View) sliderView.getParent();
          if (parent != null) {
            float sliderHeight = sliderView.getHeight();
            float parentHeight = parent.getHeight();
            float halfSlider = sliderHeight / 2.0f;
            float maxCenter = parentHeight - halfSlider;
            // Fraction of the track covered by the slider's center.
            float f3 = (NumberUtils.clamp(y, halfSlider, maxCenter) - halfSlider) / (maxCenter - halfSlider);
            // Example: a slider 100 tall in a parent 1000 tall gives a track of 50..950. y = 500
            // maps to (500 - 50) / 900 = 0.5, and y = 20 is clamped to 50 and maps to 0.
            if (f3 < 0.0f || f3 > 1.0f )
              throw new IllegalArgumentException("Percentage must be represented between [0.0 - 1.0].");
            // Without a page layout the drag is still consumed, but the camera does not move.
            if (controller.hasLayout()) {
              RectF rectF = controller.pageBounds;
              ProtoMessage stateDefault = ViewportState.DEFAULT_INSTANCE;
              ProtoBuilder builder = stateDefault.newBuilder();
              InkEngine dataSource = controller.dataSource;
              // Reads the current camera into the builder so that x, zoom and height are kept and
              // only the center y changes.
              dataSource.queryCamera(builder);
              ViewportState current = (ViewportState) builder.build();
              // The center y may range from the page top plus half the viewport height (f9) to the
              // page bottom minus half of it (f10).
              float halfHeight = current.height / 2.0f;
              float f9 = rectF.top + halfHeight;
              float f10 = rectF.bottom - halfHeight;
              ViewportPoint pointDefault = ViewportPoint.DEFAULT_INSTANCE;
              ProtoBuilder pointBuilder = pointDefault.newBuilder();
              ViewportPoint point = current.center;
              float inverted = 1.0f - f3;
              // If the camera has no center, the default point's x is used.
              float f2 = (point != null ? point : pointDefault).x;
              if (!pointBuilder.instance.isMutable())
                pointBuilder.copyOnWrite();
              ViewportPoint newPoint = (ViewportPoint) pointBuilder.instance;
              newPoint.bits |= 1;
              newPoint.x = f2;
              if (!pointBuilder.instance.isMutable())
                pointBuilder.copyOnWrite();
              // The fraction is inverted, so 0 maps to f10 and 1 maps to f9. With top 0, bottom
              // 2000 and viewport height 400, f9 = 200 and f10 = 1800, and f3 = 0.25 gives y =
              // 1600 * 0.75 + 200 = 1400.
              float newY = (f10 - f9) * inverted + f9;
              newPoint = (ViewportPoint) pointBuilder.instance;
              newPoint.bits |= 2;
              newPoint.y = newY;
              ViewportPoint center = (ViewportPoint) pointBuilder.build();
              ProtoBuilder stateBuilder = stateDefault.newBuilder();
              float zoom = current.zoom;
              if (!stateBuilder.instance.isMutable())
                stateBuilder.copyOnWrite();
              ViewportState newState = (ViewportState) stateBuilder.instance;
              newState.bits |= 2;
              newState.zoom = zoom;
              float f = current.height;
              if (!stateBuilder.instance.isMutable())
                stateBuilder.copyOnWrite();
              newState = (ViewportState) stateBuilder.instance;
              newState.bits |= 4;
              newState.height = f;
              if (!stateBuilder.instance.isMutable())
                stateBuilder.copyOnWrite();
              newState = (ViewportState) stateBuilder.instance;
              newState.center = center;
              newState.bits |= 1;
              ViewportState camera = (ViewportState) stateBuilder.build();
              if (camera == null) {
                (InkEngine.logger.atWarning()).withInjectedLogSite("com/google/research/ink/core/engine/EngineImpl", "setCameraPosition", 841, "EngineImpl.java")
                  .logText("Attempting to set null camera position");
              } else {
                // The new camera is submitted as a command with payload case 4.
                ProtoBuilder commandBuilder = CommandPayload.DEFAULT_INSTANCE.newBuilder();
                if (!commandBuilder.instance.isMutable())
                  commandBuilder.copyOnWrite();
                CommandPayload commandPayload = (CommandPayload) commandBuilder.instance;
                commandPayload.payload = camera;
                commandPayload.payloadCase = 4;
                dataSource.submit((CommandPayload) commandBuilder.build());
              }

              // Setting these observables drives the overlay's registered listeners: the label
              // text, slider visibility, and, through progress, the slider position.
              controller.closestIndex.setValue(controller.findClosestPage(camera));
              inRange.setValue(controller.isWithinBounds(camera));
              controller.progress.setValue(f3);
            }
            return true;
          }
          return true;
        }
        // ACTION_UP ends the drag and fades the label out over the platform's long animation time.
        // An up without a drag is treated as ink.
        if (motionEvent.getAction() == 1 && overlay.dragging) {
          overlay.dragging = false;
          TextView textView = overlay.label;
          Resources resources = textView.getResources();
          int i = resources.getInteger(android.R.integer.config_longAnimTime);
          ViewPropertyAnimator viewPropertyAnimator1 = textView.animate();
          viewPropertyAnimator1.alpha(0.0f)
                               .setDuration(i);
          return true;
        }
      }
    }
    // Historical samples go first, in time order and then by pointer, so the engine receives
    // points oldest to newest. They always carry flags 1, never the down or up flags.
    for (int i = 0; i < motionEvent.getHistorySize(); i++) {
      for (int j = 0; j < motionEvent.getPointerCount(); j++) {
        PressureMapper mapper = this.pressureMapper;
        InkInput inkInput = (InkInput) InkInput.POOL.acquire();
        inkInput.toolId = InkInput.toolIdOf(motionEvent, j);
        inkInput.pointerId = motionEvent.getPointerId(j);
        inkInput.flags = 1;
        // Event times are in milliseconds, so 12345 becomes 12.345 seconds.
        inkInput.timeSeconds = motionEvent.getHistoricalEventTime(i) / 1000.0;
        inkInput.x = motionEvent.getHistoricalX(j, i);
        inkInput.y = motionEvent.getHistoricalY(j, i);

        int toolType = motionEvent.getToolType(j);
        // Finger pressure (tool type 1) passes through the pressure mapper; every other tool uses
        // the raw value.
        if (toolType == 1) {
          float historicalPressure = motionEvent.getHistoricalPressure(j, i);
          inkInput.pressure = mapper.map(historicalPressure);
        } else {
          inkInput.pressure = motionEvent.getHistoricalPressure(j, i);
        }

        // Styluses (tool type 2) also report tilt (axis 25) and normalized orientation (axis 8).
        if (toolType == 2) {
          inkInput.tilt = motionEvent.getHistoricalAxisValue(25, j, i);
          inkInput.orientation = InkInput.normalizeAxis(motionEvent.getHistoricalAxisValue(8, j, i));
        }

        // Eraser tools (tool type 4) have 0x400 ORed into their flags.
        if (toolType == 4) {
          inkInput.flags = inkInput.flags | 0x400;
        }

        InkEngine engine = this.engineWrapper;
        engine.addInput(inkInput);
      }
    }
    // The current sample follows the same tool, pressure and eraser rules, but its flags depend on
    // the action.
    for (int j = 0; j < motionEvent.getPointerCount(); j++) {
      PressureMapper mapper = this.pressureMapper;
      InkInput inkInput = (InkInput) InkInput.POOL.acquire();
      inkInput.toolId = InkInput.toolIdOf(motionEvent, j);
      inkInput.pointerId = motionEvent.getPointerId(j);
      if (motionEvent.getToolType(j) == 2) {
        inkInput.tilt = motionEvent.getAxisValue(25, j);
        inkInput.orientation = InkInput.normalizeAxis(motionEvent.getAxisValue(8, j));
      }

      if (motionEvent.getToolType(j) == 1) {
        float raw = motionEvent.getPressure(j);
        inkInput.pressure = mapper.map(raw);
      } else {
        inkInput.pressure = motionEvent.getPressure(j);
      }

      // ACTION_CANCEL gives every pointer flags 144. Otherwise only the pointer at the action
      // index gets action-specific flags, and the rest get 1. For example, ACTION_POINTER_UP at
      // index 1 of two pointers yields 1 for pointer 0 and 16 for pointer 1.
      if (motionEvent.getActionMasked() == 3) {
        inkInput.flags = 144;
      }
      else if (j == motionEvent.getActionIndex()) {
        // Down-type actions (DOWN, POINTER_DOWN, HOVER_ENTER) give 9, and up-type actions (UP,
        // POINTER_UP, HOVER_EXIT) give 16. MOVE and HOVER_MOVE give 1. Anything else logs a
        // warning and gets the same 144 as a cancel.
        switch (motionEvent.getActionMasked()) {
          case 0:
            inkInput.flags = 9;
            break;
          case 1:
            inkInput.flags = 16;
            break;
          case 7:
            inkInput.flags = 1;
            break;
          case 9:
            inkInput.flags = 9;
            break;
          case 10:
            inkInput.flags = 16;
            break;
          case 2:
            inkInput.flags = 1;
            break;
          case 5:
            inkInput.flags = 9;
            break;
          case 6:
            inkInput.flags = 16;
            break;
          default:
            (InkInput.LOGGER.atWarning())
                    .withInjectedLogSite("com/google/research/ink/core/shared/Input", "allocFromMotionEvent", 110, "Input.java").logText("Unhandled action mask");
            inkInput.flags = 144;
        }
      }
      else {
        inkInput.flags = 1;
      }

      // The eraser bit is ORed in after the action flags are assigned, so it is kept alongside
      // them.
      if (motionEvent.getToolType(j) == 4) {
        inkInput.flags = inkInput.flags | 0x400;
      }

      inkInput.timeSeconds = motionEvent.getEventTime() / 1000.0;
      inkInput.x = motionEvent.getX(j);
      inkInput.y = motionEvent.getY(j);
      InkEngine engine = this.engineWrapper;
      engine.addInput(inkInput);
    }
    RenderSurface surface = this.inputView;

    // When the surface is deferred and the frame controller wants a frame, the view asks for this
    // gesture's events without input batching.
    if (surface.isDeferred() && this.fpsController.needsFrame) {
      view.requestUnbufferedDispatch(motionEvent);
    }

    // With render-on-touch and a deferred surface, each event flushes the surface. Under the
    // deterministic test runner, a no-op action is queued first.
    if (surface.isDeferred() && this.renderOnTouch) {
      if (this.config.taskRunnerImplementation.equals(TaskRunnerMode.TASK_RUNNER_DETERMINISTIC_FOR_TESTS)) {
        InkEngine engine = this.engineWrapper;
        NoOpNativeAction action = NoOpNativeAction.INSTANCE;
        engine.submitAction(action);
      }
      surface.flush();
    }
    return true;
  }

  /**
   * Builds the renderer, scheduler, frame controller, engine wrapper and overlay up front. The
   * native engine itself is created later, by startEngine.
   */
  public InkEngineView(Context context, EngineParams config) {
    super(context, null, 0);
    this.viewportTracker = new CameraTransformHolder();
    this.renderOnTouch = true;
    this.touchListeners = new CopyOnWriteArraySet();
    this.pendingStart = true;
    this.config = config;
    LogRecord logRecord = (LOGGER.atInfo()).withInjectedLogSite("com/google/research/ink/core/SEngineView", "<init>", 134, "SEngineView.java");
    String text = config.taskRunnerImplementation.name();
    int viewTransparency = config.viewTransparency;
    String textureId =  ListUtils.nameOf(viewTransparency);
    if (viewTransparency == 0)
      throw null;
    logRecord.logArgs("Creating SEngineView with task runner = %s, view transparency = %s, color mode = %s"
      , text, textureId, config.requestedColorMode.name());
    // Low-latency strokes need the config flag, API 29 or higher, and a non-opaque config.
    boolean isLowLatencyMode = config.enableLowLatencyStrokes
             && Build.VERSION.SDK_INT >= 29
             && !config.isOpaque()
             && Build.VERSION.SDK_INT >= 29;
    EglConfigChooser eglConfigChooser = new EglConfigChooser(config, isLowLatencyMode);
    this.scheduler = new RenderScheduler(new WorkerLimit(9), eglConfigChooser);
    RenderScheduler.start(this.scheduler);
    RenderSurface surfaceRenderer;
    // Low-latency mode uses SurfaceRenderer. Otherwise an opaque config gets TextureRenderer and
    // any other config gets PlainRenderer.
    if (isLowLatencyMode) {
      surfaceRenderer = (RenderSurface) new SurfaceRenderer(context, (HandleProvider)this, this.scheduler);
    } else if (config.isOpaque()) {
      surfaceRenderer = (RenderSurface) new TextureRenderer(context, (HandleProvider)this, this.scheduler);
    } else {
      surfaceRenderer = (RenderSurface) new PlainRenderer(context, (HandleProvider)this, this.scheduler);
    }
    this.inputView = surfaceRenderer;
    // When the chosen renderer is a SurfaceView, this layout starts INVISIBLE.
    if (surfaceRenderer instanceof SurfaceView) {
      setVisibility(View.INVISIBLE);
    }
    // Added first, so it becomes child 0 beneath the overlay views, and sized to fill this layout.
    addView(this.inputView.getView());
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
    this.inputView.getView().setLayoutParams(layoutParams);

    Object windowManager = context.getSystemService("window");
    windowManager.getClass();
    float refreshRate = ((WindowManager)windowManager).getDefaultDisplay().getRefreshRate();

    Logger logger = FpsController.logger;
    (logger.atInfo())
      .withInjectedLogSite("com/google/research/ink/core/fpscontrol/FpsController", "create", 48, "FpsController.java")
        .logFloat("WindowManager's reported refresh rate is %gHz", refreshRate);
    // Reported rates below 10 Hz are replaced with 60 Hz before the frame controller uses them.
    if (refreshRate < 10.0f) {
      (logger.atInfo())
        .withInjectedLogSite("com/google/research/ink/core/fpscontrol/FpsController", "create", 52, "FpsController.java")
         .logText("I don't believe that, so I'm going with 60.0Hz");
      refreshRate = 60.0f;
    }
    FpsController fpsController = new FpsController(this.inputView, refreshRate);

    // The first frame is posted right after the controller is built.
    fpsController.postFrame();
    this.fpsController = fpsController;

    InkEngine inkEngine = new InkEngine(this.fpsController);
    this.engineWrapper = inkEngine;

    // The engine wrapper fills two of the host controller's roles. The same wrapper is also added
    // as a listener on the shared callbacks.
    HostControllerImpl hostController = new HostControllerImpl(this.engineWrapper
      , this.fpsController
      , this.callbacks
      , this.engineWrapper
      , new SubscriptionHolder(this, null)
      , new ContextProvider(context)
      , config.enableInkDocument);
    this.hostController = hostController;
    addCallback((InkListener) this.engineWrapper);
    DisplayMetrics displayMetrics = new DisplayMetrics();
    WindowManager w = (WindowManager) getContext().getSystemService("window");
    Preconditions2.checkNotNull(w);
    w.getDefaultDisplay().getMetrics(displayMetrics);
    this.density = displayMetrics.density;
    // Density is scaled against the 160 dpi baseline, so density 2.625 gives 420.
    this.densityDpi = 160.0f * this.density;
    AccessibilityManager accessibilityManager = (AccessibilityManager) getContext().getSystemService("accessibility");
    Preconditions2.checkNotNull(accessibilityManager);
    this.accessibilityManager = accessibilityManager;
    this.pressureMapper = new PressureMapper(context);
    // Inflated with attachToRoot false, so neither view is a child until addOverlayViews adds it.
    this.overlayView = LayoutInflater.from(getContext()).inflate(R.layout.zoom_slider_layout, (ViewGroup)this, false);
    this.indicatorText = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.slide_indicator_layout, (ViewGroup)this, false);
    PageLayoutController pageLayoutController = new PageLayoutController(getContext(), this.engineWrapper);
    ZoomSliderOverlay zoomSliderOverlay = new ZoomSliderOverlay(this.overlayView, this.indicatorText, pageLayoutController);
    // The label starts transparent and fades in only during a slider drag.
    this.indicatorText.setAlpha(0.0f);
    // The slider gets a delegate that describes it to accessibility services and marks it
    // clickable.
    ViewAccessibility.setAccessibilityDelegate(this.overlayView, new ButtonAccessibilityDelegate(this.overlayView));
    this.zoomOverlay = zoomSliderOverlay;
    // The overlay and its controller are always built. However, the overlay joins the camera
    // listeners, and the controller joins the ink callbacks, only when the scroll wheel is
    // enabled.
    if (config.enableScrollWheel) {
      this.viewportTracker.listeners.add(this.zoomOverlay);
      addCallback((InkListener)pageLayoutController);
    }
  }
}

/*
 * consentData builds a Binder token backed by a proxy IMediaProjection and returns it in an
 * Intent, as the consent screen's result. The app turns that token into a MediaProjection, and its
 * createVirtualDisplay is shadowed here. The real method runs, then one frame is drawn into the
 * target surface from the SCREEN colour and the app's visible windows. The only shared state is
 * per token: the callback list that the proxy's handler captures.
 */
package com.google.android.apps.betterbug;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.display.VirtualDisplay;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The system's side of screen capture, which Robolectric lacks: the projection token that the
 * capture consent screen hands out, and the compositor that puts a frame of the screen into a
 * projection's virtual display.
 */
@Implements(MediaProjection.class)
public class ShadowScreenMirror {
  /** The colour of the mirrored screen behind the app's windows. */
  public static final int SCREEN = Color.rgb(30, 136, 229);

  /**
   * Robolectric injects the MediaProjection being shadowed; the reflector call needs it to reach
   * the real method.
   */
  @RealObject private MediaProjection realProjection;

  /** The consent screen's result data, holding a token of the system's projection service. */
  public static Intent consentData() {
    // The Binder is the token that travels in the Intent; the proxy below answers every
    // IMediaProjection call made through it.
    Binder token = new Binder();
    List<IMediaProjectionCallback> callbacks = new ArrayList<>();
    // Each consentData call builds its own proxy and callback list, so two projections never share
    // callbacks.
    IMediaProjection projection = (IMediaProjection) Proxy.newProxyInstance(
        IMediaProjection.class.getClassLoader(), new Class<?>[] {IMediaProjection.class}, (proxy, method, args) -> {
          switch (method.getName()) {
            case "asBinder":
              return token;
            case "start":
            case "registerCallback":
              // Both start and registerCallback keep the passed callback, so a later stop reaches
              // it.
              callbacks.add((IMediaProjectionCallback) args[0]);
              return null;
            case "stop": // the projection ends: its owner hears of it
              // Loops over a copy, so a callback that registers another during onStop does not
              // change the list being iterated.
              for (IMediaProjectionCallback callback : new ArrayList<>(callbacks)) callback.onStop();
              return null;
            case "applyVirtualDisplayFlags":
              // Returns the flags unchanged; the projection adds none of its own.
              return args[0];
            // A proxy also receives Object's methods; answering them here keeps the proxy usable
            // in equality tests and as a map key.
            case "hashCode":
              return System.identityHashCode(proxy);
            case "equals":
              return proxy == args[0];
            case "toString":
              return "MediaProjection token";
            default:
              // Any other interface method gets true for a boolean return, -1 for an int and null
              // otherwise.
              Class<?> type = method.getReturnType();
              return type == boolean.class ? (Object) true : type == int.class ? (Object) (-1) : null;
          }
        });
    // attachInterface makes queryLocalInterface on the token return the proxy for that descriptor,
    // so the framework's asInterface on the received binder gets the proxy back instead of a
    // remote stub.
    token.attachInterface(projection, "android.media.projection.IMediaProjection");
    // The cast to IBinder picks the putExtra overload that stores a binder.
    return new Intent().putExtra(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, (IBinder) token);
  }

  @Implementation
  protected VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags,
      Surface surface, VirtualDisplay.Callback callback, Handler handler) {
    // The @Direct reflector calls MediaProjection's real createVirtualDisplay, bypassing this
    // shadow so the method does not call itself.
    VirtualDisplay display = reflector(ProjectionReflector.class, realProjection)
        .createVirtualDisplay(name, width, height, dpi, flags, surface, callback, handler);
    // A missing or released surface gets the display only, with nothing drawn. The drawing happens
    // once, at creation, so the surface holds the screen as it was at that moment.
    if (surface != null && surface.isValid()) { // the compositor draws the screen into the display:
      // the backdrop, then the app's windows that are shown, but not those of finished activities
      // (a canvas of the GPU path: the host's buffers take no software lock)
      Canvas canvas = surface.lockHardwareCanvas();
      canvas.drawColor(SCREEN);
      for (View window : WindowManagerGlobal.getInstance().getWindowViews()) {
        // The window's layout token identifies its activity; a window with no matching activity
        // gets owner null and is drawn whenever it is shown.
        Activity owner = ActivityThread.currentActivityThread().getActivity(((WindowManager.LayoutParams) window.getLayoutParams()).token);
        // Windows draw in the order WindowManagerGlobal lists them, so later windows paint over
        // earlier ones.
        if (window.isShown() && (owner == null || !owner.isFinishing())) window.draw(canvas);
      }
      surface.unlockCanvasAndPost(canvas);
    }
    return display;
  }

  @ForType(MediaProjection.class)
  interface ProjectionReflector {
    @Direct
    VirtualDisplay createVirtualDisplay(String name, int width, int height, int dpi, int flags,
        Surface surface, VirtualDisplay.Callback callback, Handler handler);
  }
}

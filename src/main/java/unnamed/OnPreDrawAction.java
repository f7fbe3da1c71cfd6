package unnamed;

import android.view.ViewTreeObserver;

/**
 * An {@code ViewTreeObserver.OnPreDrawListener} that removes itself as a listener, calls an action, and returns true.
 *
 */
public final class OnPreDrawAction
    implements ViewTreeObserver.OnPreDrawListener {
  final ViewTreeObserver observer;
  final Runnable action;
  public OnPreDrawAction(
      ViewTreeObserver observer, Runnable ri) {
    this.observer = observer;
    this.action = ri;
  }

  /**
   * One-shot: the listener unregisters itself before running action. Returning true lets the
   * current frame draw.
   */
  public final boolean onPreDraw() {
    if (observer.isAlive()) {
      // Only a live observer may have listeners removed.
      observer.removeOnPreDrawListener(this);
    }
    action.run();
    return true;
  }
}

/*
 * Base callbacks for a scene transition: every method does nothing and isTransitionRequired
 * returns false, so subclasses override only what they need.
 */
package unnamed;

import android.view.ViewGroup;

/** Base class whose callbacks do nothing unless overridden. */
public class SceneTransition {

  public void captureValues(TransitionState transitionValues) {
  }

  public boolean isTransitionRequired() {
    return false;
  }

  public void onSceneStart(ViewGroup sceneRoot) {
  }

  public void onSceneEnd(ViewGroup sceneRoot) {}

  public void onSceneChange(ViewGroup sceneRoot) {}

  public boolean entering;
  public boolean exiting;
}

/*
 * Holds the slider view, its page label and the page layout controller, with three OverlayUpdater
 * listeners (visibility, label text, position) that the engine view registers while attached.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class ZoomSliderOverlay {
  public final View sliderView;
  public final TextView label;
  public final PageLayoutController controller;
  /**
   * True while a drag that started on the slider is in progress.
   */
  public boolean dragging = false;
  public final ValueListener showListener = new OverlayUpdater(this, 0);
  public final ValueListener textUpdater = new OverlayUpdater(this, 2);
  public final ValueListener positionUpdater = new OverlayUpdater(this, 3);

  public ZoomSliderOverlay(View slider, TextView textView, PageLayoutController controller) {
    if (slider == null)
      throw null;
    sliderView = slider;
    if (textView == null)
      throw null;
    label = textView;
    this.controller = controller;
  }
}

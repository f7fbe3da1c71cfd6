/*
 * A single listener class whose mode, fixed at construction, selects what an incoming value does
 * to its target. Modes 0, 2 and 3 update a ZoomSliderOverlay: slider and label visibility, the
 * page label text, and the slider position. Mode 1 places a dialog-hosting fragment's view into
 * its dialog. Any mode above 2 takes the position path.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import java.util.Objects;

public final class OverlayUpdater implements ValueListener {
  private final int mode;
  final Object target;

  @Override
  public final void accept(Object object) {
    switch (mode) {
      case 0: {
        // The value is unboxed, so a null Boolean throws. The slider and the label always share
        // one visibility.
        boolean visible = (Boolean) object;
        if (visible) {
          ZoomSliderOverlay zoomDialogFragment = (ZoomSliderOverlay) target;
          zoomDialogFragment.sliderView.setVisibility(View.VISIBLE);
          zoomDialogFragment.label.setVisibility(View.VISIBLE);
        } else {
          ZoomSliderOverlay zoomDialogFragment = (ZoomSliderOverlay) target;
          zoomDialogFragment.sliderView.setVisibility(View.INVISIBLE);
          zoomDialogFragment.label.setVisibility(View.INVISIBLE);
        }
        return;
      }
      case 1: {
        // Acts only on a non-null owner and a fragment that shows a dialog. A view that already
        // has a parent is rejected, and without a dialog nothing happens.
        if ((LifecycleOwner) object != null) {
          DialogHost alertDialog = (DialogHost) target;
          if (alertDialog.getShowsDialog()) {
            View view1 = ((FragmentBase) target).requireView();
            if (view1.getParent() != null)
              throw new IllegalStateException("DialogFragment can not be attached to a container view");
            if (alertDialog.getDialog() != null) {
              if (FragmentManager.isLoggable(3)) {
                toString();
                Objects.toString(alertDialog.getDialog());
              }
              alertDialog.getDialog().setContentView(view1);
              return;
            }
          }
        }
        return;
      }
      case 2: {
        ZoomSliderOverlay zoomDialogFragment = (ZoomSliderOverlay) target;
        TextView textView = zoomDialogFragment.label;
        Integer newPosition = (Integer) object;
        PageLayoutController controller = zoomDialogFragment.controller;
        Resources resources = textView.getResources();
        // The page count falls back to 0 when the controller has no layout, so the label still
        // formats. The string receives the position and the count, e.g. 3 and 12.
        int pageCount = 0;
        if (controller.hasLayout()) {
          pageCount = controller.pageLocations.size();
        }
        String format = resources.getString(R.string.page_indicator_text, newPosition, Integer.valueOf(pageCount));
        textView.setText(format);
        return;
      }
      default: {
        ZoomSliderOverlay zoomDialogFragment = (ZoomSliderOverlay) target;
        PageLayoutController controller2 = zoomDialogFragment.controller;
        Float percentage = (Float) object;
        Boolean inRange = (Boolean) controller2.inRange.getValue();
        // Moves only while in range. The slider center travels from half the slider's height to
        // the parent's height minus half. With a slider 100 tall, a parent 1000 tall and 0.5, the
        // center lands at 500, so translationY is 450; a label 40 tall gets 480, centering both on
        // one line. A zero duration makes them follow the drag at once.
        if (inRange) {
          View sliderView = zoomDialogFragment.sliderView;
          View parent = (View) sliderView.getParent();
          if (parent != null) {
            float height = (float) sliderView.getHeight();
            float height2 = (float) parent.getHeight();
            float value = percentage.floatValue();
            value = height / 2.0f + value * (height2 - (height / 2.0f) - (height / 2.0f));
            ViewPropertyAnimator viewPropertyAnimator = sliderView.animate();
            float value2 = value - (height / 2.0f);
            viewPropertyAnimator.translationY(value2)
                                .setDuration(0)
                                .start();
            TextView label = zoomDialogFragment.label;
            height = (float) label.getHeight();
            ViewPropertyAnimator viewPropertyAnimator2 = label.animate();
            value2 = value - height / 2.0f;
            viewPropertyAnimator2.translationY(value2)
                                 .setDuration(0)
                                 .start();
          }
        }
        return;
      }
    }
  }

  public OverlayUpdater(Object object, int x0) {
    mode = x0;
    target = object;
  }
}

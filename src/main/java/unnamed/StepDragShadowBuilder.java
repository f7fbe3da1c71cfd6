package unnamed;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

/**
 * The drag shadow is the whole row drawn at its own size. The touch point keeps the finger at
 * touchX horizontally and centres the row on it vertically.
 */
final class StepDragShadowBuilder extends View.DragShadowBuilder {
    public StepDragShadowBuilder(View view, int initialTouchX) {
            super(view);
            this.touchX = initialTouchX;
            this.view = view;
        }

        public final void onDrawShadow(Canvas canvas) {
            view.draw(canvas);
        }

        /** @param outShadowSize A {@link Point} containing the width and height of the shadow image. The application populates this with the width and height of the drawn shadow image.
         * @param outShadowTouchPoint A {@link Point} for the application to use to indicate the location of the user's touch point within the shadow image.
         */
        public final void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
            int height = getView().getHeight();
            outShadowSize.set(getView().getWidth(), height);
            // e.g. a row 96 px tall puts the touch point at y = 48.
            int shadowTouchY = height / 2;
            outShadowTouchPoint.set(touchX, shadowTouchY);
        }

        private final int touchX;

        private final View view;
    }

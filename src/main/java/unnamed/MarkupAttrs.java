/*
 * Holds two fixed lists of styleable attribute ids for markup drawing. One lists stroke defaults
 * and overlay settings; the other lists eraser, highlighter, freehand and shape-recognition
 * settings.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

public final class MarkupAttrs {
  public static final int[] strokeAttrs
      = {R.attr.defaultStrokeLength, R.attr.defaultStrokeOpacity, R.attr.defaultStrokeWidth, R.attr.drawWithOverlay, R.attr.overlayOpacity};
  public static final int[] toolAttrs = {R.attr.eraserCapType, R.attr.eraserMode, R.attr.eraserToolSegmentation,
      R.attr.freehandCapType, R.attr.highlighterMode, R.attr.highlighterToolSegmentation, R.attr.overrideStroke,
      R.attr.shapeRecognitionAngleTolerance, R.attr.shapeRecognitionDistanceTolerance};
}

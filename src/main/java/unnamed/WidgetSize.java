/*
 * Holds a widget's width and height as read from the host's options bundle, picking the minimum or
 * maximum bound of each side by orientation. It also offers a helper that resizes a single view in
 * RemoteViews on newer platforms.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.RemoteViews;

/** The size of a home screen widget, in dp, as its host reports it. */
public final class WidgetSize {
    private final int width;
    private final int height;

    public WidgetSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * The size from the widget's options: in portrait the host gives it its minimum width and
     * maximum height, in landscape its maximum width and minimum height.
     */
    public static WidgetSize fromOptions(Bundle options, boolean portrait) {
        if (portrait) {
            // Bundle.getInt returns 0 for a missing key, so a host that has not reported sizes
            // gives a 0 by 0 size.
            return new WidgetSize(options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH),
                    options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT));
        }
        return new WidgetSize(options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH),
                options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT));
    }

    /** Sets a view of the widget to a square of {@code size} pixels (Android 12 and later). */
    public static void setViewSize(RemoteViews views, int viewId, float size) {
        // Below API 31 RemoteViews has no layout size setters, so the call does nothing and the
        // view keeps the size its layout gives it.
        if (Build.VERSION.SDK_INT >= 31) {
            views.setViewLayoutWidth(viewId, size, TypedValue.COMPLEX_UNIT_PX);
            views.setViewLayoutHeight(viewId, size, TypedValue.COMPLEX_UNIT_PX);
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

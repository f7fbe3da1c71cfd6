/*
 * Carries an icon-load request's three parts as one value with final fields, for passing through a
 * message.
 */
package unnamed;

import android.widget.ImageView;

/**
 * A request to load an app's icon into a view, carried as a {@link android.os.Message}'s obj to
 * {@link AppIconLoader}: the package, the view, and the icon type (1 unbadged, 2 badged, other
 * badged then unbadged).
 */
public final class SimpleLogger {
  public final String packageName;
  public final ImageView imageView;
  public final int type;

  public SimpleLogger(String packageName, ImageView imageView, int type) {
    this.packageName = packageName;
    this.imageView = imageView;
    this.type = type;
  }
}

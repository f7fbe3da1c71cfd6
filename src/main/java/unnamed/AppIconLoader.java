/*
 * Turns an icon request carried in a Message into a bitmap with a drop shadow and hands it to the
 * request's ImageView. handleMessage runs on the thread the Handler is bound to. It picks one of
 * three lookup paths by the request's type and falls back to the system default app icon when the
 * package is not found. It then draws the icon at a fixed 120x120 size, adds a blurred gray
 * shadow, and posts a TaskRunnable3 to the ImageView so the view applies the result on its own
 * thread.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.widget.ImageView;

/** Loads application icons for handler messages and posts them with a drop shadow. */
public final class AppIconLoader implements Handler.Callback {
  public static final int DEFAULT_MODE = 0;

  public HandlerThread handlerThread;

  public Handler handler;

  private final AppInfoUtil appContext;

  public AppIconLoader(AppInfoUtil appInfoUtil) {
    appContext = appInfoUtil;
  }

  @Override
  public final boolean handleMessage(Message message) {
    // message.obj must be a SimpleLogger carrying packageName, type and imageView; any other
    // object makes this cast throw ClassCastException.
    SimpleLogger loaderMessage = (SimpleLogger) message.obj;
    Drawable iconDrawable;
    AppInfoUtil appInfo = appContext;
    Object packageName = loaderMessage.packageName;
    int i = loaderMessage.type;
    // Type 1 only tries the unbadged icon and falls back straight to the default icon.
    if (i == 1) { // MODE_UNBADGED
      try {
        PackageManager packageManager = appInfo.packageManager;
        // The flag from getCrossUserFlag becomes the getApplicationInfo flags, so this lookup
        // follows whatever visibility that helper picks for the context.
        int flags = BugReportIntents3.getCrossUserFlag(appInfo.context);
        iconDrawable =
            packageManager.getApplicationInfo((String) packageName, flags).loadUnbadgedIcon(packageManager);
      } catch (PackageManager.NameNotFoundException e) {
        (AppInfoUtil.LOG.atWarning())
                    .withLogSite(
                        "com/google/android/apps/betterbug/util/AppInfoUtil",
                        "getUnbadgedIcon",
                        121,
                        "AppInfoUtil.java")
            .log("Cannot get unbadged icon: %s", packageName);
        iconDrawable = appInfo.context.getDrawable(android.R.drawable.sym_def_app_icon);
      }
    } else if (i == 2) { // MODE_BADGED
      try {
        // Type 2 only tries getApplicationIcon before falling back.
        iconDrawable = appInfo.packageManager.getApplicationIcon((String) packageName);
      } catch (PackageManager.NameNotFoundException e) {
        (AppInfoUtil.LOG.atWarning())
                    .withLogSite(
                        "com/google/android/apps/betterbug/util/AppInfoUtil",
                        "getBadgedIcon",
                        110,
                        "AppInfoUtil.java")
            .log("Cannot get badged icon: %s", packageName);
        iconDrawable = appInfo.context.getDrawable(android.R.drawable.sym_def_app_icon);
      }
    } else {
      // Badged icon first, then the unbadged one, then the default icon.
      try {
        // Any type other than 1 or 2, DEFAULT_MODE 0 included, chains the lookups:
        // getApplicationIcon first, then the unbadged path, then the default icon.
        iconDrawable = appInfo.packageManager.getApplicationIcon((String) packageName);
      } catch (PackageManager.NameNotFoundException e) {
        try {
          PackageManager packageManager = appInfo.packageManager;
          int flags = BugReportIntents3.getCrossUserFlag(appInfo.context);
          iconDrawable =
              packageManager.getApplicationInfo((String) packageName, flags).loadUnbadgedIcon(packageManager);
        } catch (PackageManager.NameNotFoundException e1) {
          (AppInfoUtil.LOG.atWarning())
                      .withLogSite(
                          "com/google/android/apps/betterbug/util/AppInfoUtil",
                          "getIcon",
                          100,
                          "AppInfoUtil.java")
              .log("Application does not exist anymore: %s", packageName);
          iconDrawable = appInfo.context.getDrawable(android.R.drawable.sym_def_app_icon);
        }
      }
    }

    // Stays null when no drawable was obtained, which leads to the final return false with nothing
    // posted.
    Bitmap croppedIcon = null;
    if (iconDrawable != null) {
      // The size is fixed whatever the icon's intrinsic size is; setBounds below stretches the
      // drawable to fill all 120x120 pixels.
      Bitmap iconBitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(iconBitmap);

      iconDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
      iconDrawable.draw(canvas);
      croppedIcon = iconBitmap;
      if (croppedIcon != null) {
        if (croppedIcon.hasAlpha()) {
          Paint paint = new Paint();
          // A blur of radius 4 spreads the alpha mask past the icon's edges, so extractAlpha
          // reports a negative offset for where the mask starts.
          paint.setMaskFilter(new BlurMaskFilter(4, BlurMaskFilter.Blur.NORMAL));
          int[] offsetXY = new int[2];
          Bitmap extractedAlpha = croppedIcon.extractAlpha(paint, offsetXY);
          // Negating the offsets turns them into the margin the shadow needs on each side; for
          // example, a reported (-4, -4) becomes (4, 4).
          offsetXY[0] = -offsetXY[0];
          offsetXY[1] = -offsetXY[1];

          // The output grows by the margin on both sides: with a margin of 4, 120 + 4 + 4 gives a
          // 128x128 bitmap.
          Bitmap shadowedIcon =
              Bitmap.createBitmap(
                  croppedIcon.getWidth() + (offsetXY[0] + offsetXY[0]),
                  croppedIcon.getHeight() + (offsetXY[1] + offsetXY[1]),
                  Bitmap.Config.ARGB_8888);

          Canvas wholeIcon = new Canvas(shadowedIcon);
          wholeIcon.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

          Paint paint2 = new Paint();
          paint2.setColor(Color.GRAY);
          // The alpha mask drawn at the origin with a gray paint forms the shadow; it is recycled
          // right away because only the composed bitmap is kept.
          wholeIcon.drawBitmap(extractedAlpha, 0, 0, paint2);
          extractedAlpha.recycle();

          // The icon is drawn 2 pixels up and left of centre (at (2, 2) for a margin of 4), which
          // leaves more shadow showing below and to the right.
          wholeIcon.drawBitmap(croppedIcon, offsetXY[0] - 2, offsetXY[1] - 2, null /* paint */);
          croppedIcon = shadowedIcon;
        }
        if (croppedIcon != null) {
          ImageView imageView = loaderMessage.imageView;
          // View.post runs the runnable on the view's thread, and it carries the request and the
          // finished bitmap; true marks the message as handled.
          imageView.post(new TaskRunnable3(loaderMessage, croppedIcon, 3));
          return true;
        }
      }
    }
    return false;
  }
}

/*
 * Bundles the executor, ink engine and MarkupActivity shared by the bitmap export path, with a
 * logger for that path. CropFlushRunnable reads the engine from this context and passes the whole
 * context on to its SurveyDispatcher.
 */
package unnamed;

import com.google.android.apps.betterbug.imagemarkup.MarkupActivity;

import java.util.concurrent.ExecutorService;

public final class ExportContext {
  public static final LoggerFactory logger;
  public final ExecutorService executor;
  public final InkEngine engine;
  public final MarkupActivity activity;

  public ExportContext(final ExecutorService executor, final InkEngine engine, final MarkupActivity activity) {
    this.executor = executor;
    this.engine = engine;
    this.activity = activity;
  }

  static {
    logger = LoggerFactory.create("com/google/android/apps/betterbug/imagemarkup/BitmapExporter");
  }
}

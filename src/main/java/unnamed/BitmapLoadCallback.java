/*
 * Handles the outcome of loading the image to be marked up in MarkupActivity. On failure it logs
 * an event, shows a long toast, returns RESULT_CANCELED with the activity's own intent and
 * finishes the activity. On success it registers the bitmap with the activity's ink engine under a
 * fresh background id. It then sends the image bounds, sends background info that points at that
 * id, and sets engine flag 9. Each message is built one field at a time, and before every field
 * write the builder calls copyOnWrite if its instance is not mutable.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.google.android.apps.betterbug.imagemarkup.MarkupActivity;

public final class BitmapLoadCallback implements LoadCallback {
  /**
   * The activity whose engine, event logger, intent and result both callbacks use.
   */
  final MarkupActivity activity;

  public BitmapLoadCallback(final MarkupActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onLoadFailed(final LoadError loadError) {
    final MarkupActivity activity = this.activity;
    activity.eventLogger8.logEvent(LogEventCode.IMAGE_MARKUP_FAILED_UNABLE_TO_LOAD_FILE);
    Toast.makeText(activity.getApplicationContext(), R.string.bouncer_failed_to_load_bitmap_text, Toast.LENGTH_LONG).show();
    activity.setResult(Activity.RESULT_CANCELED, activity.getIntent());
    activity.finish();
    return true;
  }

  @Override
  public final boolean onResourceReady(final Object o) {
    final Bitmap image = (Bitmap) o;
    final MarkupActivity activity = this.activity;
    final InkEngine markupController = activity.markupController;
    // If the activity has no engine yet, the bitmap is dropped and the method still returns true.
    if (markupController != null) {
      // The post-increment keeps ids unique per engine: a counter of 0 yields background_0 and
      // leaves 1 for the next image.
      final String id = "sketchology://background_" + markupController.backgroundCounter++;
      final ProtoBuilder builder = StringMessage.DEFAULT_INSTANCE.createBuilder();
      if (!builder.instance.isMutable()) {
        builder.copyOnWrite();
      }
      final StringMessage stringMessage = (StringMessage) builder.instance;
      // Each flags bit records that the matching field was set: 0x1 marks the text here and 0x2
      // below marks the code.
      stringMessage.flags |= 0x1;
      stringMessage.text = id;
      if (!builder.instance.isMutable()) {
        builder.copyOnWrite();
      }
      final StringMessage stringMessage2 = (StringMessage) builder.instance;
      stringMessage2.code = 5;
      stringMessage2.flags |= 0x2;
      final StringMessage value = (StringMessage) builder.build();
      // The image data is added before any command names the id, so the id already refers to a
      // registered bitmap when the background info is sent.
      markupController.addImageData(value, image);
      final ProtoBuilder builder2 = BackgroundImageInfo.DEFAULT_INSTANCE.createBuilder();
      // Bounds are in bitmap pixels: a 1080 by 1920 image gives left 0, top 0, right 1080 and
      // bottom 1920.
      final float width = image.getWidth();
      final float height = image.getHeight();
      final ProtoBuilder builder3 = RectProto.DEFAULT_INSTANCE.createBuilder();
      if (!builder3.instance.isMutable()) {
        builder3.copyOnWrite();
      }
      final RectProto rectProto = (RectProto) builder3.instance;
      rectProto.bitField0 |= 0x1;
      rectProto.left = 0.0f;
      if (!builder3.instance.isMutable()) {
        builder3.copyOnWrite();
      }
      final RectProto rectProto2 = (RectProto) builder3.instance;
      rectProto2.bitField0 |= 0x4;
      rectProto2.top = 0.0f;
      if (!builder3.instance.isMutable()) {
        builder3.copyOnWrite();
      }
      final RectProto rectProto3 = (RectProto) builder3.instance;
      rectProto3.bitField0 |= 0x2;
      rectProto3.right = width;
      if (!builder3.instance.isMutable()) {
        builder3.copyOnWrite();
      }
      final RectProto rectProto4 = (RectProto) builder3.instance;
      rectProto4.bitField0 |= 0x8;
      rectProto4.bottom = height;
      final RectProto rectProto5 = (RectProto) builder3.build();
      if (!builder2.instance.isMutable()) {
        builder2.copyOnWrite();
      }
      final BackgroundImageInfo backgroundImageInfo = (BackgroundImageInfo) builder2.instance;
      // getClass() throws NullPointerException if the rectangle is null, before it is stored.
      rectProto5.getClass();
      backgroundImageInfo.bounds = rectProto5;
      backgroundImageInfo.bitField0 |= 0x2;
      final ProtoBuilder builder4 = CommandPayload.DEFAULT_INSTANCE.createBuilder();
      if (!builder4.instance.isMutable()) {
        builder4.copyOnWrite();
      }
      final CommandPayload commandPayload = (CommandPayload) builder4.instance;
      rectProto5.getClass();
      commandPayload.command = rectProto5;
      commandPayload.commandCase = 5;
      final CommandPayload commandPayload2 = (CommandPayload) builder4.build();
      // The rectangle goes out as its own command here, ahead of the background info that also
      // carries it as bounds.
      markupController.sendCommand(commandPayload2);
      if (!builder2.instance.isMutable()) {
        builder2.copyOnWrite();
      }
      final BackgroundImageInfo backgroundImageInfo2 = (BackgroundImageInfo) builder2.instance;
      backgroundImageInfo2.bitField0 |= 0x1;
      backgroundImageInfo2.uri = id;
      final BackgroundImageInfo build = (BackgroundImageInfo) builder2.build();
      if (build == null) {
        throw new IllegalStateException("Attempting to set null background image info");
      }
      final ProtoBuilder builder5 = CommandPayload.DEFAULT_INSTANCE.createBuilder();
      if (!builder5.instance.isMutable()) {
        builder5.copyOnWrite();
      }
      final CommandPayload commandPayload3 = (CommandPayload) builder5.instance;
      commandPayload3.command = build;
      commandPayload3.commandCase = 10;
      final CommandPayload value2 = (CommandPayload) builder5.build();
      markupController.sendCommand(value2);
      activity.markupController.setFlag(9, true);
    }
    return true;
  }
}

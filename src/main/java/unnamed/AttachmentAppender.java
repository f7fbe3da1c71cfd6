package unnamed;

import java.util.function.Consumer;

/**
 * Run for a dead-system exception found in a Java crash: gives the entry being built the
 * system-server-died title, which groups such entries. The kind names the caller (0: the Java
 * crash stacktrace of DropBoxDeduper).
 */
public final class AttachmentAppender implements Consumer<Object> {
  private final DropBoxDeduper deduper;
  private final hzp detailsBuilder;

  public AttachmentAppender(DropBoxDeduper deduper, hzp detailsBuilder, int kind) {
    this.deduper = deduper;
    this.detailsBuilder = detailsBuilder;
  }

  @Override
  public void accept(Object deadSystemException) {
    String title = deduper.context.getString(2131952406);
    if (!detailsBuilder.b.I()) {
      detailsBuilder.o();
    }
    ((FeedbackDetails) detailsBuilder.b).screenshotPath = title;
  }
}

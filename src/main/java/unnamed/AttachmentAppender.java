/*
 * Acts on the kind fixed at construction and casts target and output to what that kind needs, so a
 * mismatched pair throws ClassCastException only when accept runs. Kind 0 ignores the accepted
 * value; kinds 10 and 11 require a StringPair.
 */
package unnamed;

import java.util.function.Consumer;

/**
 * Adds to a report being built, by kind. 0: run for a dead-system exception found in a Java crash,
 * gives the drop box entry being built (target DropBoxDeduper, builder of the FeedbackDetails) the
 * system-server-died title, which groups such entries. 10 and 11: writes one network and SIM
 * operator pair (a {@link StringPair}) into the issue body (target IssueBodyCreator, a
 * StringBuilder), as Markdown (10) or plain text (11).
 */
public final class AttachmentAppender implements Consumer<Object> {
  private final Object target;
  private final Object output;
  private final int kind;

  public AttachmentAppender(Object target, Object output, int kind) {
    this.target = target;
    this.output = output;
    this.kind = kind;
  }

  @Override
  public void accept(Object value) {
    switch (kind) {
      case 0: {
        hzp detailsBuilder = (hzp) output;
        String title = ((DropBoxDeduper) target).context.getString(2131952406);
        if (!detailsBuilder.b.I()) {
          detailsBuilder.o();
        }
        ((FeedbackDetails) detailsBuilder.b).screenshotPath = title;
        return;
      }
      case 10:
      case 11: {
        StringPair<?, ?> operators = (StringPair<?, ?>) value;
        String line = "Network operator: " + operators.first + ", SIM operator: " + operators.second;
        ((StringBuilder) output).append(line).append(kind == 10 ? "\\\n" : "\n");
        return;
      }
      default:
        // Other kinds fail here, on each accept, not in the constructor.
        throw new IllegalArgumentException("Unknown kind " + kind);
    }
  }
}

package unnamed;

/**
 * Local state of one step drag. position follows the dragged field as it moves, while
 * originalPosition stays where the drag began.
 */
public final class StepDragState {
  public int position;
  public final String text;
  public final int originalPosition;
  public final boolean focused;

  /** @param position The position of the step field when the drag starts. */
  public StepDragState(int position, String text, boolean focused) {
    this.position = position;
    this.text = (text);
    this.originalPosition = position;
    this.focused = focused;
  }
}

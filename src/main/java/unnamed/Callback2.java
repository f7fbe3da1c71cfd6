package unnamed;

/** Generic callback interface */
public interface Callback2 {
  /**
   * Signals completion and carries no result or error.
   */
  void onDone();
}

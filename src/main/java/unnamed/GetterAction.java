/*
 * Runs a Getter against the engine handle and hands its result, or any RuntimeException it throws,
 * to a cancellable PendingResult.
 */
package unnamed;

final class GetterAction implements NativeAction {
  public final PendingResult future;
  private final Getter getter;

  public GetterAction(Getter getter) {
    PendingResult future = new PendingResult();
    this.getter = getter;
    this.future = future;
  }

  @Override
  public final void cancel() {
    future.cancel(false);
  }

  @Override
  public final void run(NativeEngineHandle engineHandle) {
    // Errors other than RuntimeException escape run without completing the future.
    try {
      future.set(getter.get(engineHandle));
    } catch (RuntimeException e) {
      future.setException(e);
    }
  }

  @Override
  public final boolean isReady(NativeEngineHandle engineHandle) {
    return false;
  }

  @Override
  public final String toString() {
    return "<GetterAction: T>";
  }
}

/*
 * Wraps a Runnable as a NativeAction whose run ignores the engine handle, whose cancel does
 * nothing and whose isReady always returns false.
 */
package unnamed;

public final class RunnableAction implements NativeAction {
  private final Runnable runnable;

  public RunnableAction(Runnable runnable) {
    this.runnable = runnable;
  }

  @Override public final void cancel() {}

  @Override
  public final void run(NativeEngineHandle engineHandle) {
    runnable.run();
  }

  @Override
  public final boolean isReady(NativeEngineHandle engineHandle) {
    return false;
  }
}

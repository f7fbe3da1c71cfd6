package unnamed;

/** Contract on how startup tasks are handled. */
public interface StartupTaskLifecycle {

  /** Returns whether the task should be shown. */
  boolean isApplicable();

  /** Shows the control to the user. */
  void show();

  /** Called right after {@link #show()}; the tasks that need no follow-up leave it empty. */
  default void onShown() {}

  /** Acknowledge that the user has interacted with it (ie. dismissed it). */
  void onDismissed();
}

/*
 * Holds the executor and dependency providers for the bug-filing screen, plus eight deferred tasks
 * that each keep a reference back to this view model. Each task, when its onActive runs, posts a
 * LoadTask to the executor field, so executor must be assigned before any task becomes active.
 */
package unnamed;

import android.app.Application;

import java.util.concurrent.Executor;

public final class BugViewModel extends ViewModelBase {
  /**
   * Not set by the constructor; it is assigned from outside, and every task below dereferences it
   * in onActive.
   */
  public Executor executor;
  public DependencyProvider appListSource;
  public DependencyProvider knownIssuesSource;
  public DependencyProvider dropBoxEntriesSource;
  public DependencyProvider detectedIssuesSource;
  public DependencyProvider recentFiledIssuesSource;
  public DependencyProvider topPlatformIssuesSource;
  public DependencyProvider topAppIssuesSource;
  public DependencyProvider topDroidfoodIssuesSource;
  /**
   * Field initialisers run before the constructor body, but the tasks only read executor later in
   * onActive, so passing this here is enough.
   */
  public final ListenerSetAddAll subscription = new ListenerSetAddAll(this);
  public final ResultDeliverer result = new ResultDeliverer(this);
  public final TypefaceApplier listener = new TypefaceApplier(this);
  public final ListenerSetAdder update = new ListenerSetAdder(this);
  public final StrictModeViolationTask success = new StrictModeViolationTask(this);
  public final CounterCallbackThree flowControl = new CounterCallbackThree(this);
  public final CounterCallbackOne searchbar = new CounterCallbackOne(this);
  public final CounterCallbackTwo callResult = new CounterCallbackTwo(this);

  public BugViewModel(Application application) {
    super(application);
  }
}

/*
 * Abstract base whose constructor passes null as ViewModelBase's only argument.
 */
package unnamed;

/** A view model that needs no application: {@link ViewModelProvider} makes it with no arguments. */
public abstract class LifecycleViewModel extends ViewModelBase {
    protected LifecycleViewModel() {
        super(null);
    }
}

/*
 * A view model with one observable, canScrollUp, which is created with the model and kept for its
 * whole life. The Application is passed to the base class.
 */
package unnamed;

import android.app.Application;

/**
 * The state of a screen's chrome: whether its content can still scroll up, which shows the line
 * under the toolbar (see {@link ViewStateObserver} id 1).
 */
public final class DrawerViewModel extends ViewModelBase {
    public final ObservableValue<Boolean> canScrollUp = new ObservableValue<>();

    public DrawerViewModel(Application application) {
        super(application);
    }
}

/*
 * An abstract base for view models that keeps the Application it is given in a public final field.
 */
package unnamed;

import android.app.Application;

/**
 * A screen's view model: it keeps the screen's loaded data for as long as the screen's activity
 * lives. {@link ViewModelProvider} makes one per activity and class.
 */
public abstract class ViewModelBase {
    /** The application whose objects the model uses. */
    public final Application application;

    /**
     * Protected, so only subclasses can call it. ViewModelProvider finds a subclass's public
     * constructor by reflection, either one that takes an Application or one with no arguments.
     */
    protected ViewModelBase(Application application) {
        this.application = application;
    }
}

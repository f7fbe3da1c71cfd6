package unnamed;

import android.app.Fragment;

/** Changes to an activity's fragments that take effect together once committed. */
public abstract class FragmentTransaction {
    /** Shows the fragment in the container of the id, in place of the fragments there. */
    public abstract FragmentTransaction replace(int containerViewId, Fragment fragment);

    /** The same, adding the fragment with the tag. */
    public abstract FragmentTransaction replace(int containerViewId, Fragment fragment, String tag);

    /** Schedules the changes to be done on the main thread; returns the back stack entry id or -1. */
    public abstract int commit();
}

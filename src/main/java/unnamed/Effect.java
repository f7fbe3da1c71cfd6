package unnamed;

import android.view.ViewGroup;

/**
 * An animation or transition run over the views of one or more fragment operations in a
 * container: started once, then committed.
 */
public abstract class Effect {
    /** Set once {@link #onStart} has run. */
    public boolean isStarted;

    /** Starts the effect on the container's views. */
    public abstract void onStart(ViewGroup container);

    /** Brings the effect to its end state. */
    public abstract void onCommit(ViewGroup container);
}

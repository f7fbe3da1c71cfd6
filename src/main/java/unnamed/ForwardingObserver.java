/*
 * Observer that passes every change to a target Transform. All modes behave the same, and equality
 * and hash depend only on the target, so a new instance over the same target matches an existing
 * one.
 */
package unnamed;

public final class ForwardingObserver implements Observer, KeyedObserver {
    private final int mode;
    private final Transform target;

    /**
     * The byte[] and char[] arguments only select a constructor; their values are ignored.
     */
    public ForwardingObserver(Transform eventTarget, int whichMode, byte[] flags) {
        this.mode = whichMode;
        this.target = eventTarget;
    }

    public ForwardingObserver(Transform eventTarget, int whichMode, char[] flags) {
        this.mode = whichMode;

        // Unlike the byte[] form, this constructor rejects a null target with
        // NullPointerException.
        eventTarget.getClass();

        this.target = eventTarget;
    }

    @Override
    public void onChanged(Object payload) {
        switch (this.mode) {
            case 0:
                {
                    this.target.apply(payload);
                    return;
                }
            case 1:
                {
                    this.target.apply(payload);
                    return;
                }
        }
        this.target.apply(payload);
    }

    @Override
    public Key getTarget() {
        switch (this.mode) {
            case 0:
                return this.target;
            case 1:
                return this.target;
        }
        return this.target;
    }

    @Override
    public boolean equals(Object other) {
        switch (this.mode) {
            case 0:
            case 1: {
                // Any object that is both an Observer and a KeyedObserver with an equal target
                // counts as equal, whatever its mode or class.
                if ((other instanceof Observer) && other instanceof KeyedObserver) {
                    return EqualityHelper.areEqual(this.target, ((KeyedObserver) other).getTarget());
                }
                return false;
            }
        }

        if ((other instanceof Observer) && other instanceof KeyedObserver) {
            return EqualityHelper.areEqual(this.target, ((KeyedObserver) other).getTarget());
        }
        return false;
    }

    @Override
    public int hashCode() {
        switch (this.mode) {
            case 0:
            case 1: {
                return this.target.hashCode();
            }
        }

        return this.target.hashCode();
    }
}

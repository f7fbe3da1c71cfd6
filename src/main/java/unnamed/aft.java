/*
 * d is only another name for getValue, so the two always agree.
 */
package unnamed;

/**
 * The view models' {@link LiveState} under its short name; {@link #d()} reads the latest
 * value.
 */
public class aft<T> extends LiveState<T> {

    public aft() {
    }

    public T d() {
        return getValue();
    }
}

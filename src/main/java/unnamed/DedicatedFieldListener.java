/*
 * Only stores the owner it is given; holders read owner to pass clicks up the chain.
 */
package unnamed;

/**
 * Hands the app-picker clicks of a dedicated field on to its owner: the container's listener is
 * owned by the category layout, whose own listener is owned by the form that opens the picker.
 */
public final class DedicatedFieldListener {
    public final Object owner;

    public DedicatedFieldListener(Object owner) {
        this.owner = owner;
    }
}

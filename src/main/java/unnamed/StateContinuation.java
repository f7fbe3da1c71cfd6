/*
 * Continuation for StateOwner.collect: bP saves the resumed value in result, sets label's top bit,
 * and calls collect again with this continuation.
 */
package unnamed;

final class StateContinuation extends jsr {
    Object value;
    Object result;
    int label;
    ViewState lastState;
    final StateOwner owner;

    public StateContinuation(StateOwner stateOwner, jsd continuation) {
        super(continuation);
        this.owner = stateOwner;
    }

    @Override
    public final Object bP(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collect(null, this);
    }
}

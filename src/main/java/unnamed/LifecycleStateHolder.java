/*
 * Holder for a fragment's session id, owner, retained flag, current and maximum lifecycle state,
 * and four int fields. Both filled constructors start the current and maximum state at RESUMED and
 * differ only in the retained flag.
 */
package unnamed;

final class LifecycleStateHolder {
    FragmentBase owner;
    LifecycleState currentState;
	LifecycleState maxState;
    boolean retained;
    int left;
    int top;
	int right;
    int bottom;
    int sessionId;

    /**
     * Leaves every field at its default: null owner and states, false, and zero.
     */
    public LifecycleStateHolder() {

    }

    public LifecycleStateHolder(int sessionId, FragmentBase owner) {
        this.sessionId = sessionId;
        this.owner = owner;
        boolean retained = false;
        this.retained = retained;
        this.maxState = this.currentState = LifecycleState.RESUMED;
    }

    /**
     * The byte array only tells this overload apart from the two-argument one; this overload sets
     * retained to true.
     */
    public LifecycleStateHolder(int sessionId, FragmentBase owner, byte[] bytes) {
        this.sessionId = sessionId;
        this.owner = owner;
        boolean retained = true;
        this.retained = retained;
        this.maxState = this.currentState = LifecycleState.RESUMED;
    }
}

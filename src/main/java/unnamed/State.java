package unnamed;

// One step of the file-bug flow: enter returns this to stay, or the state that follows.
public abstract class State {
    public abstract State enter(StateContext context);

    /**
     * Gives the following state without checks; enter returns it when this step is skipped.
     */
    public abstract State next();
}

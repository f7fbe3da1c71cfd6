/*
 * Listener that runs an action on release and then removes itself from the render state's
 * dispatcher; it adds no extensions.
 */
package unnamed;

public final class RunnableCompletion implements Listener {

    final Runnable action;
    final RenderState renderState;

    public RunnableCompletion(Runnable action, RenderState renderState) {
        this.action = action;
        this.renderState = renderState;
    }

    @Override
    public final void addExtensions(Callback callback) {
    }

    // Runs the action once, then unregisters this listener.
    @Override
    public final void onRelease() {
        // If the action throws, the listener stays registered.
        action.run();
        renderState.dispatcher.remove(this);
    }
}

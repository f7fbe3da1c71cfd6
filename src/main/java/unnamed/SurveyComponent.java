/*
 * Plain holder of the survey component's collaborators. registrar is copy-on-write, so listeners
 * can be added or removed while it is being iterated without a ConcurrentModificationException.
 */
package unnamed;

/** The app's survey and account-card component, which the application's component hands out. */
public final class SurveyComponent {
    /** The listeners of the account model that are registered with this component. */
    public final java.util.List<ClickListenerBase> registrar = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Logs taps on the component's views. */
    public final VisualElementLogger interactionLogger = new VisualElementLogger();
    /**
     * A Supplier, so the TaskController is obtained when a caller asks rather than when the
     * component is set up.
     */
    public java.util.function.Supplier<TaskController> taskController;
    public EventSink eventSink;
    public AccountSource accountSource;
    public ClickHandlers clickHandlers;
}

package unnamed;

/** The app's survey and account-card component, which the application's component hands out. */
public final class SurveyComponent {
    /** The listeners of the account model that are registered with this component. */
    public final java.util.List<ClickListenerBase> registrar = new java.util.concurrent.CopyOnWriteArrayList<>();
}

package unnamed;

/** The app's survey and account-card component, which the application's component hands out. */
public final class SurveyComponent {
}

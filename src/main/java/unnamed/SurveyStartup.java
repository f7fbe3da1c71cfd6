/*
 * One shared flag; volatile, so a value set after the config fetch is seen by SurveyManager's
 * logging on other threads.
 */
package unnamed;

/** Whether the survey startup config allows surveys; set once the config has been fetched. */
public final class SurveyStartup {
    public static final SurveyStartup INSTANCE = new SurveyStartup();

    public volatile boolean startupConfigReady;

    private SurveyStartup() {}
}

/*
 * Only three public mutable fields and no explicit constructor, so each stays null until something
 * assigns it.
 */
package unnamed;

/** Builds the app's metric events; the application's component makes a new one on each request. */
public final class EventBuilder {
    /** Where the events come from, the survey component and the provider of the account. */
    public EventSource dependency;
    public SurveyComponent surveyComponent;
    public Provider accountProvider;
}

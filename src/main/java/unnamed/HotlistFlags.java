/*
 * Getters for hotlist configuration: each hotlist id is a long, the hotlist rules and the
 * per-revision ids come as messages, and one boolean switches the completeness hotlists on or off.
 */
package unnamed;

/** The hotlist id flags; HotlistFlagsImpl reads them. */
public interface HotlistFlags {
    long getAndroidImpactsMobileHotlistId();
    long getApcBugreportHotlistId();
    long getBtKeyboardIssueCategoryHotlistId();
    long getCrossDeviceIssueHotlistId();
    long getIssueHasReproStepsHotlistId();
    long getIssueHasScreenshotHotlistId();
    long getIssueHasVideoHotlistId();
    long getStylusIssueCategoryHotlistId();
    long getUserExperienceImpactHotlistId();
    long getUserRebootIssueHotlistId();
    TimedEventListMessage getHotlistRules();
    ListValueMessage getSocRevisionHotlistIds();
    boolean isEnableIssueCompletenessHotlists();
}

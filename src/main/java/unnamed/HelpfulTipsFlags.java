/*
 * Four yes/no switches, one for each in-app tip.
 */
package unnamed;

public interface HelpfulTipsFlags {
    boolean shouldShowBestReportTip();

    boolean shouldShowCrossDeviceReminderTip();

    boolean shouldShowFormTypeInstructionTip();

    boolean shouldShowWelcomeToAppTip();
}

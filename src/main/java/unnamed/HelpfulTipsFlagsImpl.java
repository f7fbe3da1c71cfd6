/*
 * Implements HelpfulTipsFlags by backing each of its four methods with a boolean flag built in the
 * static initializer. The flags are static, so every instance reads the same four values. They are
 * created when this class is first initialized, which happens at the latest when
 * HelpfulTipsControl constructs its instance.
 */
package unnamed;

public final class HelpfulTipsFlagsImpl implements HelpfulTipsFlags {
    public static final Flag showBestReportTip;
    public static final Flag showCrossDeviceReminderTip;
    public static final Flag showFormTypeInstructionTip;
    public static final Flag showWelcomeToAppTip;

    static {
        // Each key carries the HelpfulTipsControl__ prefix and is registered with a literal of
        // false.
        FlagsBuilder flagsBuilder = new FlagsBuilder(FlagsNamespace.forPackage("com.google.android.apps.betterbug")).unlocked().withDefaults();
        showBestReportTip = flagsBuilder.booleanFlag("HelpfulTipsControl__show_best_report_tip", false);
        showCrossDeviceReminderTip = flagsBuilder.booleanFlag("HelpfulTipsControl__show_cross_device_reminder_tip", false);
        showFormTypeInstructionTip = flagsBuilder.booleanFlag("HelpfulTipsControl__show_form_type_instruction_tip", false);
        showWelcomeToAppTip = flagsBuilder.booleanFlag("HelpfulTipsControl__show_welcome_to_app_tip", false);
    }

    @Override
    public final boolean shouldShowBestReportTip() {
        // The cast to Boolean is unboxed, so a null from get() would throw NullPointerException.
        return (Boolean) showBestReportTip.get();
    }

    @Override
    public final boolean shouldShowCrossDeviceReminderTip() {
        return (Boolean) showCrossDeviceReminderTip.get();
    }

    @Override
    public final boolean shouldShowFormTypeInstructionTip() {
        return (Boolean) showFormTypeInstructionTip.get();
    }

    @Override
    public final boolean shouldShowWelcomeToAppTip() {
        return (Boolean) showWelcomeToAppTip.get();
    }
}

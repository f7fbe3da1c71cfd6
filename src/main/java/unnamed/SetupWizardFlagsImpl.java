/*
 * Serves four setup-wizard switches from flags declared once in the static block, on a builder
 * over a package namespace. The getters unbox the stored Flag values. The other declarations in
 * the block set the names and defaults of related string and long settings.
 */
package unnamed;

public final class SetupWizardFlagsImpl implements SetupWizardFlags {

    public static final Flag collectBugreportDeferConsentV2Flag;

    public static final Flag debuggingBugreportFlag;

    public static final Flag retrieveBugreportInShortcutFlowFlag;

    public static final Flag skipTmpAttachmentCheckingFlag;

    @Override
    public final boolean isCollectSetupWizardBugreportDeferConsentV2Enabled() {
        // Unboxing throws NullPointerException if the flag yields null, and the other three
        // getters share this.
        return (Boolean) collectBugreportDeferConsentV2Flag.get();
    }

    @Override
    public final boolean isDebuggingBugreportEnabled() {
        return (Boolean) debuggingBugreportFlag.get();
    }

    @Override
    public final boolean isRetrieveBugreportInShortcutFlowEnabled() {
        return (Boolean) retrieveBugreportInShortcutFlowFlag.get();
    }

    @Override
    public final boolean isSkipTmpAttachmentCheckingEnabled() {
        return (Boolean) skipTmpAttachmentCheckingFlag.get();
    }

    static {
        FlagsBuilder builder = new FlagsBuilder(FlagsNamespace.forPackage("com.google.android.apps.betterbug"))
                .configure().withDefaults();

        builder.booleanFlag("SetupWizardControl__enable_collect_setup_wizard_bugreport", false);
        builder.booleanFlag("SetupWizardControl__enable_collect_setup_wizard_bugreport_defer_consent", false);
        collectBugreportDeferConsentV2Flag =
                builder.booleanFlag("SetupWizardControl__enable_collect_setup_wizard_bugreport_defer_consent_v2", false);
        // The only switch in this block whose default is true.
        debuggingBugreportFlag = builder.booleanFlag("SetupWizardControl__enable_debugging_bugreport", true);
        retrieveBugreportInShortcutFlowFlag =
                builder.booleanFlag("SetupWizardControl__enable_retrieve_bugreport_in_bugreport_shortcut_flow", false);
        skipTmpAttachmentCheckingFlag =
                builder.booleanFlag("SetupWizardControl__enable_skip_tmp_attachment_checking", false);

        builder.stringFlag("SetupWizardControl__setup_wizard_bugreport_category", "Setup, Backup or Restore");
        builder.stringFlag("SetupWizardControl__setup_wizard_bugreport_component_id", "30468");
        builder.stringFlag("SetupWizardControl__setup_wizard_bugreport_component_name",
                "Android > Android OS & Apps > Apps > setup wizard");
        builder.stringFlag("SetupWizardControl__setup_wizard_bugreport_draft_title",
                "[Setup] Use this draft to report any setup issues");
        // 600000 ms is 10 minutes.
        builder.longFlag("SetupWizardControl__setup_wizard_bugreport_expiration_time_millis", 600000L);
        // 86400000 ms is 24 hours.
        builder.longFlag("SetupWizardControl__setup_wizard_bugreport_request_delay_time_millis", 86400000L);
        // 7776000000 ms is 90 days (90 × 86400000). The value exceeds the int range, so the L
        // suffix is required.
        builder.longFlag("SetupWizardControl__setup_wizard_bugreport_tip_lifetime_millis", 7776000000L);
        // Also 10 minutes, which matches the expiration default above.
        builder.longFlag("SetupWizardControl__setup_wizard_bugreport_tip_minimum_internval_millis", 600000L);
        builder.stringFlag("SetupWizardControl__setup_wizard_bugreport_title", "[Setup]");
    }
}

/*
 * Four boolean switches for setup-wizard bug report handling, implemented by SetupWizardFlagsImpl.
 */
package unnamed;

public abstract interface SetupWizardFlags {
    public abstract boolean isCollectSetupWizardBugreportDeferConsentV2Enabled();

    public abstract boolean isDebuggingBugreportEnabled();

    public abstract boolean isRetrieveBugreportInShortcutFlowEnabled();

    public abstract boolean isSkipTmpAttachmentCheckingEnabled();
}

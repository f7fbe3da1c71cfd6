package unnamed;

/* Read only holder of the {@link ExperimentalFeatureFlags}. */
public final class ExperimentalFeatureFlagsHolder implements ConfigProvider2 {

    /**
     * The static accessors below all read through this instance. Objects made with the public
     * constructor are separate, and those accessors never see them.
     */
    public static final ExperimentalFeatureFlagsHolder INSTANCE = new ExperimentalFeatureFlagsHolder();

    private final ConfigProvider2 mFlagsProvider;

    public ExperimentalFeatureFlagsHolder() {
        ExperimentalFeatureFlags experimentalFeatureFlags = new ExperimentalFeatureFlags();
        mFlagsProvider = new ConfigHolder(experimentalFeatureFlags);
    }

    public static long getBriefAdditionCommentMaxLength() {
        return INSTANCE.getConfig().getBriefAdditionCommentMaxLength();
    }

    public static long getDraftReminderDelaySeconds() {
        return INSTANCE.getConfig().getDraftReminderDelaySeconds();
    }

    public static TraceFileList getWinscopeTraceFilePathList() {
        return INSTANCE.getConfig().getWinscopeTraceFilePathList();
    }

    public static String getBugreportWithTraceFileNamePath() {
        return INSTANCE.getConfig().getBugreportWithTraceFileNamePath();
    }

    public static boolean isAllowPrivilegedDebuggingEnabled() {
        return INSTANCE.getConfig().isAllowPrivilegedDebuggingEnabled();
    }

    @Override
    public ExperimentalFeatureSource getConfig() {
        // This cast cannot fail: the final field is set only in the constructor, and always to a
        // ConfigHolder.
        ConfigHolder configHolder = (ConfigHolder) mFlagsProvider;
        return (ExperimentalFeatureSource) configHolder.value;
    }

    public static boolean isRemindDevSettingEnabled() {
        return INSTANCE.getConfig().isRemindDevSettingEnabled();
    }

    public static boolean isUserGuideEnabled() {
        return INSTANCE.getConfig().isUserGuideEnabled();
    }

    public static boolean isShowIssueCategorySelectorEnabled() {
        return INSTANCE.getConfig().isShowIssueCategorySelectorEnabled();
    }

    /** The largest attachment that a report may upload, from FormControl__max_attachment_size_bytes. */
    public static long maxAttachmentSizeBytes() {
        return (Long) FormControlConfig.maxAttachmentSizeBytes.get();
    }

}

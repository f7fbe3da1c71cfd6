package unnamed;

/**
 * Typed accessors for a group of feature flags.
 */
public interface ExperimentalFeatureConfig {

    long getBriefAdditionCommentMaxLength();

    /**
     * This is a duration in seconds. Callers using millisecond APIs must multiply by 1000, so 7200
     * becomes 7200000.
     */
    long getDraftReminderDelaySeconds();

    TraceFileList getTraceFilePathList();

    TraceFileList getDefaultTraceFilePathList();

    TraceFileList getWinscopeTraceFilePathList();

    String getBugreportWithTraceFileNamePath();

    boolean isAllowPrivilegedDebuggingEnabled();

    boolean isDraftReminderEnabled();

    boolean isRemindDevSettingEnabled();

    boolean isUserGuideEnabled();

    boolean isShowIssueCategorySelectorEnabled();
}

/*
 * Registers a set of typed flags once, in a static initializer, and implements
 * ExperimentalFeatureConfig by reading them. Each getter calls get() on one static Flag on every
 * call and casts the result to the type the interface method returns. The mapping is by field, not
 * by name, so a getter may read a flag whose key describes something else.
 */
package unnamed;

public final class FormControlConfig implements ExperimentalFeatureConfig {
    public static final Flag allowAdditionalFileTypes;
    public static final Flag attachmentRequired;
    public static final Flag dogfoodIssueTitleHotlists;
    public static final Flag dogfoodIssueTitleRegexes;
    public static final Flag footerForIssueComment;
    public static final Flag includeBuildFingerprint;
    public static final Flag includeHwRevision;
    public static final Flag includeVersionSignature;
    public static final Flag maxAttachmentSizeBytes;
    public static final Flag maxAttachmentSizeBytesInScotty;
    public static final Flag selectedAttachmentScope;

    static {
        // One builder registers every flag of this class under one namespace. Each key carries the
        // FormControl__ prefix and is paired with a literal of the flag's type.
        FlagsBuilder flagsBuilder = new FlagsBuilder(FlagsNamespace.forPackage("com.google.android.apps.betterbug")).unlocked().withDefaults();
        allowAdditionalFileTypes = flagsBuilder.booleanFlag("FormControl__allow_additional_file_types_default_value", false);
        attachmentRequired = flagsBuilder.booleanFlag("FormControl__attachment_required", false);
        flagsBuilder.booleanFlag("FormControl__bugreport_required", false);
        // Proto flags take a parser and an encoded string literal instead of a plain value. This
        // flag, the regexes flag and the attachment scope flag all use ProtoParser(12), and their
        // getters all cast to TraceFileList.
        dogfoodIssueTitleHotlists = flagsBuilder.protoFlag("FormControl__dogfood_issue_analyzer_issue_title_hotlists", new ProtoParser(12), "Cgc0MjgzNTM4Cgc0MjgzNjQ4Cgc0MjgwMzM1Cgc0MjgwMjM3Cgc0MjgwMjU4");
        dogfoodIssueTitleRegexes = flagsBuilder.protoFlag("FormControl__dogfood_issue_analyzer_issue_title_regexes", new ProtoParser(12), "CjgoP2kpKD86XnwuKltcc1xXXSkoWW91VHViZSBNdXNpY3xZVCBNdXNpYykoPzokfFtcc1xXXS4qKQoyKD9pKSg/Ol58LipbXHNcV10pKFlvdVR1YmUgVFZ8WVQgVFYpKD86JHxbXHNcV10uKikKLCg/aSkoPzpefC4qW1xzXFddKShZb3VUdWJlfFlUKSg/OiR8W1xzXFddLiopCi5eU3ViLXN5c3RlbSBcKG1vZGVtXCkgcmFtZHVtcCB3aXRoIHNpZ25hdHVyZS4qCjooP2kpKD86XnwuKltcc1xXXSkoKD86QWRhcHRpdmUgKT9icmlnaHRuZXNzKSg/OiR8W1xzXFddLiop");
        footerForIssueComment = flagsBuilder.stringFlag("FormControl__footer_for_issue_comment", "");
        includeBuildFingerprint = flagsBuilder.booleanFlag("FormControl__include_build_fingerprint", true);
        includeHwRevision = flagsBuilder.booleanFlag("FormControl__include_hw_revision", true);
        includeVersionSignature = flagsBuilder.booleanFlag("FormControl__include_version_signature", true);
        // Long flags are read back by casting get() to Long and unboxing it. A stored Integer
        // would throw ClassCastException, and a null would throw NullPointerException on unboxing.
        maxAttachmentSizeBytes = flagsBuilder.longFlag("FormControl__max_attachment_size_bytes", 62914560L);
        maxAttachmentSizeBytesInScotty = flagsBuilder.longFlag("FormControl__max_attachment_size_bytes_in_scotty", 1073741824L);
        flagsBuilder.booleanFlag("FormControl__recommended_fields_required", false);
        selectedAttachmentScope = flagsBuilder.protoFlag("FormControl__selected_attachment_scope", new ProtoParser(12), "CgdpbWFnZS8qCgd2aWRlby8qCg9hcHBsaWNhdGlvbi96aXA");
        flagsBuilder.booleanFlag("FormControl__show_privacy_disclaimer_notice", true);
    }

    @Override
    public final long getBriefAdditionCommentMaxLength() {
        // Backed by FormControl__max_attachment_size_bytes, whose builder literal is 62914560.
        return (Long) maxAttachmentSizeBytes.get();
    }

    @Override
    public final long getDraftReminderDelaySeconds() {
        // Backed by maxAttachmentSizeBytesInScotty, whose builder literal is 1073741824.
        return (Long) maxAttachmentSizeBytesInScotty.get();
    }

    @Override
    public final TraceFileList getTraceFilePathList() {
        // Returns the parsed hotlists proto as a TraceFileList.
        return (TraceFileList)(dogfoodIssueTitleHotlists.get());
    }

    @Override
    public final TraceFileList getDefaultTraceFilePathList() {
        // Returns the parsed regexes proto, cast to the same TraceFileList type as the hotlists
        // flag.
        return (TraceFileList)(dogfoodIssueTitleRegexes.get());
    }

    @Override
    public final TraceFileList getWinscopeTraceFilePathList() {
        // Returns the selected attachment scope proto as a TraceFileList.
        return (TraceFileList)(selectedAttachmentScope.get());
    }

    @Override
    public final String getBugreportWithTraceFileNamePath() {
        // Returns the footer string flag as it stands.
        return (String) footerForIssueComment.get();
    }

    @Override
    public final boolean isAllowPrivilegedDebuggingEnabled() {
        // Backed by FormControl__allow_additional_file_types_default_value, whose builder literal
        // is false.
        return (Boolean) allowAdditionalFileTypes.get();
    }

    @Override
    public final boolean isDraftReminderEnabled() {
        // Backed by FormControl__attachment_required, whose builder literal is false.
        return (Boolean) attachmentRequired.get();
    }

    @Override
    public final boolean isRemindDevSettingEnabled() {
        // Backed by includeBuildFingerprint; its builder literal is true, as are those of the next
        // two getters.
        return (Boolean) includeBuildFingerprint.get();
    }

    @Override
    public final boolean isUserGuideEnabled() {
        return (Boolean) includeHwRevision.get();
    }

    @Override
    public final boolean isShowIssueCategorySelectorEnabled() {
        return (Boolean) includeVersionSignature.get();
    }
}

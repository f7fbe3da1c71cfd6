/*
 * Maps each HotlistFlags method to one long, boolean or proto flag. All of these flags are built
 * in the static initializer at the end of the class. Java runs that block during class
 * initialization, before any instance exists. The getters written above it therefore never see an
 * unassigned field, despite the order in the source.
 */
package unnamed;

public final class HotlistFlagsImpl implements HotlistFlags {
    public static final Flag androidImpactsMobileHotlistId;
    public static final Flag apcBugreportHotlistId;
    public static final Flag btKeyboardIssueCategoryHotlistId;
    public static final Flag crossDeviceIssueHotlistId;
    public static final Flag enableIssueCompletenessHotlists;
    public static final Flag hotlistsRules;
    public static final Flag issueHasReproStepsHotlistId;
    public static final Flag issueHasScreenshotHotlistId;
    public static final Flag issueHasVideoHotlistId;
    public static final Flag socRevisionHotlistIds;
    public static final Flag stylusIssueCategoryHotlistId;
    public static final Flag userExperienceImpactHotlistId;
    public static final Flag userRebootIssueHotlistId;

    @Override
    public final long getAndroidImpactsMobileHotlistId() {
        // Its builder literal is 0L, while every other id flag read here has a nonzero literal.
        return (Long) androidImpactsMobileHotlistId.get();
    }

    @Override
    public final long getApcBugreportHotlistId() {
        // Like each long getter here, this casts get() to Long and unboxes it. A null would throw
        // NullPointerException, and a non-Long value would throw ClassCastException.
        return (Long) apcBugreportHotlistId.get();
    }

    @Override
    public final long getBtKeyboardIssueCategoryHotlistId() {
        return (Long) btKeyboardIssueCategoryHotlistId.get();
    }

    @Override
    public final long getCrossDeviceIssueHotlistId() {
        return (Long) crossDeviceIssueHotlistId.get();
    }

    @Override
    public final long getIssueHasReproStepsHotlistId() {
        return (Long) issueHasReproStepsHotlistId.get();
    }

    @Override
    public final long getIssueHasScreenshotHotlistId() {
        return (Long) issueHasScreenshotHotlistId.get();
    }

    @Override
    public final long getIssueHasVideoHotlistId() {
        return (Long) issueHasVideoHotlistId.get();
    }

    @Override
    public final long getStylusIssueCategoryHotlistId() {
        return (Long) stylusIssueCategoryHotlistId.get();
    }

    @Override
    public final long getUserExperienceImpactHotlistId() {
        return (Long) userExperienceImpactHotlistId.get();
    }

    @Override
    public final long getUserRebootIssueHotlistId() {
        return (Long) userRebootIssueHotlistId.get();
    }

    @Override
    public final TimedEventListMessage getHotlistRules() {
        // Built with ProtoParser(13), while socRevisionHotlistIds uses ProtoParser(14), and the
        // two getters cast to different message types.
        return (TimedEventListMessage)(hotlistsRules.get());
    }

    @Override
    public final ListValueMessage getSocRevisionHotlistIds() {
        // Returns the whole ListValueMessage rather than a single long id.
        return (ListValueMessage)(socRevisionHotlistIds.get());
    }

    @Override
    public final boolean isEnableIssueCompletenessHotlists() {
        // Backed by a boolean flag registered with a literal of false.
        return (Boolean) enableIssueCompletenessHotlists.get();
    }

    static {
        // Every key carries the HotlistControl__ prefix. Long flags take a literal id, boolean
        // flags take false, and proto flags take a parser plus an encoded string.
        FlagsBuilder flagsBuilder = new FlagsBuilder(FlagsNamespace.forPackage("com.google.android.apps.betterbug")).unlocked().withDefaults();
        flagsBuilder.longFlag("HotlistControl__android_fit_finish_hotlist_id", 3201990L);
        androidImpactsMobileHotlistId = flagsBuilder.longFlag("HotlistControl__android_impacts_mobile_hotlist_id", 0L);
        apcBugreportHotlistId = flagsBuilder.longFlag("HotlistControl__apc_bugreport_hotlist_id", 3047948L);
        btKeyboardIssueCategoryHotlistId = flagsBuilder.longFlag("HotlistControl__bt_keyboard_issue_category_hotlist_id", 5595927L);
        flagsBuilder.longFlag("HotlistControl__bugbot_stability_hotlist_id", 1368204L);
        crossDeviceIssueHotlistId = flagsBuilder.longFlag("HotlistControl__cross_device_issue_hotlist_id", 4169769L);
        enableIssueCompletenessHotlists = flagsBuilder.booleanFlag("HotlistControl__enable_issue_completeness_hotlists", false);
        // Rules proto, parsed with ProtoParser(13) and returned by getHotlistRules.
        hotlistsRules = flagsBuilder.protoFlag("HotlistControl__hotlists_rules", new ProtoParser(13), "");
        // These three id flags are read by the repro-steps, screenshot and video getters.
        issueHasReproStepsHotlistId = flagsBuilder.longFlag("HotlistControl__issue_has_repro_steps_hotlist_id", 4453283L);
        issueHasScreenshotHotlistId = flagsBuilder.longFlag("HotlistControl__issue_has_screenshot_hotlist_id", 4452145L);
        issueHasVideoHotlistId = flagsBuilder.longFlag("HotlistControl__issue_has_video_hotlist_id", 4452878L);
        // SoC revision ids, parsed with ProtoParser(14) and returned as a list rather than a long.
        socRevisionHotlistIds = flagsBuilder.protoFlag("HotlistControl__soc_revision_hotlist_ids", new ProtoParser(14), "ChDNq6QCnK6kApiqpAKKrKQC");
        stylusIssueCategoryHotlistId = flagsBuilder.longFlag("HotlistControl__stylus_issue_category_hotlist_id", 4903389L);
        flagsBuilder.longFlag("HotlistControl__suw_bugreport_hotlist_id", 3047967L);
        userExperienceImpactHotlistId = flagsBuilder.longFlag("HotlistControl__user_experience_impact_hotlist_id", 5755411L);
        userRebootIssueHotlistId = flagsBuilder.longFlag("HotlistControl__user_reboot_issue_hotlist_id", 5910401L);
    }
}

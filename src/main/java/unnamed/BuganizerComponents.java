/*
 * Registers a group of flags in one package namespace when the class is first initialized, then
 * serves them through the AutoDetectingSettings interface. The static block creates every flag
 * once into shared static fields. Each getter calls get() on one field and casts or unboxes the
 * result to the type the interface asks for. Which value comes back is fixed by the field each
 * getter reads, not by the getter's name.
 */
package unnamed;

public final class BuganizerComponents implements AutoDetectingSettings {
    public static final Flag baselineComponentId;
    public static final Flag detectedAppIssuesComponentId;
    public static final Flag detectedAppIssuesComponentName;
    public static final Flag enableAndroidComponents;
    public static final Flag enrolledForApplicableUserGroup;
    public static final Flag firstPartyPackagesAllowList;
    public static final Flag photosComponentIdList;
    public static final Flag psiComponentIdList;
    public static final Flag qmcAqtiIssuesComponentId;

    static {
        // Every flag in this class comes from this one builder. CrossDeviceIssueConfig builds its
        // own builder for the same package, but its keys start with CrossDeviceIssueControl__
        // rather than BuganizerComponents__, so the two sets of keys stay apart.
        final FlagsBuilder flagFactory = new FlagsBuilder(FlagsNamespace.forPackage("com.google.android.apps.betterbug")).withDefaults().build();
        baselineComponentId = flagFactory.stringFlag("BuganizerComponents__default_baseline_component_id", "default");
        detectedAppIssuesComponentId = flagFactory.stringFlag("BuganizerComponents__detected_app_issues_component_id", "87178");
        detectedAppIssuesComponentName = flagFactory.stringFlag("BuganizerComponents__detected_app_issues_component_name", "Android > Android OS & Apps > App compatibility");
        // This flag and enrolledForApplicableUserGroup are registered with false as their default.
        // With the defaults, isAutoDetectingEnabled and isEnableQueueReminder therefore return
        // false.
        enableAndroidComponents = flagFactory.booleanFlag("BuganizerComponents__enable_android_components", false);
        flagFactory.booleanFlag("BuganizerComponents__enable_baseline_dogfood_component", true);
        flagFactory.booleanFlag("BuganizerComponents__enable_non_dius_user_baseline_component", false);
        enrolledForApplicableUserGroup = flagFactory.booleanFlag("BuganizerComponents__enrolled_for_applicable_user_group", false);
        flagFactory.stringFlag("BuganizerComponents__feature_request_baseline_component_id", "default");
        // The getters cast parsed proto values to TraceFileList. If ProtoParser(3) yields any
        // other type, the getter call throws ClassCastException.
        firstPartyPackagesAllowList = flagFactory.protoFlag("BuganizerComponents__first_party_packages_allow_list", new ProtoParser(3), "Cgpjb20uZ29vZ2xlChJjb20uYW5kcm9pZC5jaHJvbWUKFGNvbS5hbmRyb2lkLnN5c3RlbXVpChNjb20uYW5kcm9pZC52ZW5kaW5nChdjb20uZml0Yml0LkZpdGJpdE1vYmlsZQoSY29tLmZpdGJpdC5kb2dlYml0ChRjb20uYW5kcm9pZC5zZXR0aW5ncwofY29tLmFuZHJvaWQucGl4ZWxkaXNwbGF5c2VydmljZQ");
        flagFactory.stringFlag("BuganizerComponents__non_dius_user_baseline_component_id", "63353");
        flagFactory.stringFlag("BuganizerComponents__non_dius_user_baseline_component_name", "Android > Partner > OEM");
        // The photos and psi lists use the same ProtoParser(3) as the allow list above, so their
        // getters' TraceFileList casts carry the same type requirement.
        photosComponentIdList = flagFactory.protoFlag("BuganizerComponents__photos_component_id_list", new ProtoParser(3), "CgYxMjI4NTk");
        psiComponentIdList = flagFactory.protoFlag("BuganizerComponents__psi_component_id_list", new ProtoParser(3), "CgcxNzg2NjcxCgcxNzUxMzYyCgcxNzk2MDc2CgcxNzAyMjI1CgcxNzAyMjI2CgcxODAzNTUy");
        qmcAqtiIssuesComponentId = flagFactory.stringFlag("BuganizerComponents__qmc_aqti_issues_component_id", "1116587");
        flagFactory.stringFlag("BuganizerComponents__qmc_aqti_issues_component_name", "Android > Testing > QMC > AQTI > Better bug");
        flagFactory.stringFlag("BuganizerComponents__retail_demo_component_id", "1004507");
    }

    @Override
    public final TraceFileList getAutoDetectedSubjectBlocklist() {
        // This class keeps no copy of the value, so each call goes back to Flag.get().
        return (TraceFileList) firstPartyPackagesAllowList.get();
    }

    @Override
    public final TraceFileList getDetectedIssuesTagList() {
        return (TraceFileList) photosComponentIdList.get();
    }

    @Override
    public final TraceFileList getVisibleSystemAppList() {
        return (TraceFileList) psiComponentIdList.get();
    }

    @Override
    public final String getCommunityLink() {
        // Returns the default-baseline component id flag as text. Nothing is built into a link
        // here.
        return (String) baselineComponentId.get();
    }

    @Override
    public final String getKnownIssueLink() {
        return (String) detectedAppIssuesComponentId.get();
    }

    @Override
    public final String getModemLogCollectorPackageName() {
        return (String) detectedAppIssuesComponentName.get();
    }

    @Override
    public final String getOauthScope() {
        return (String) qmcAqtiIssuesComponentId.get();
    }

    @Override
    public final boolean isAutoDetectingEnabled() {
        // The Boolean is unboxed here, so a null from get() would throw NullPointerException.
        return ((Boolean) enableAndroidComponents.get()).booleanValue();
    }

    @Override
    public final boolean isEnableQueueReminder() {
        // Reads the enrolled-for-user-group flag and unboxes it the same way as
        // isAutoDetectingEnabled.
        return ((Boolean) enrolledForApplicableUserGroup.get()).booleanValue();
    }
}

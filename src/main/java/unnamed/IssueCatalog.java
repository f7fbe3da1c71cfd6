/*
 * Builds fixed catalogs of bug-report issue types as BugReportDraft2 records in the static
 * initializer, and turns categories, symptoms and index codes into Android string resources. The
 * initializer fills the app list first, then the legacy list through buildAndroidIssueTypes, then
 * the tablet list, a single connected-device draft and several lookup sets, so later fields can
 * rely on earlier ones and on AppControlFlagsImpl having been loaded. getIssueTypes picks the
 * tablet or legacy list by AppVersionProvider.isTablet(), and getIssueTitle turns a draft's
 * firstIndex into a title through CodeUtil.toCode and getResIdForCode. Category and symptom names
 * come from switch tables keyed on enum ordinals. localizedNameCache is the only field this code
 * writes after class loading, and isKnownCategoryName fills it lazily.
 */
package unnamed;

import android.content.res.Resources;
import android.text.TextUtils;

import java.util.List;
import java.util.Optional;

public final class IssueCatalog {
    public static gab appIssueSymptoms;
    /**
     * Lazily built set of localized names for userFacingCategories. It stays null until the first
     * isKnownCategoryName call with a non-empty name. From then on it keeps the strings resolved
     * from that call's Resources for the rest of the process.
     */
    private static gab localizedNameCache;
    /**
     * Ten symptoms, passed as six separate arguments followed by an array of four more. As a field
     * initializer it runs before the static block below, because Java runs static initializers in
     * textual order. All three reboot symptoms of the legacy list, two of its camera symptoms, two
     * of its display symptoms and three of its user-restart symptoms are members.
     */
    public static final gab severeSymptoms = gab.r(SymptomNameId.DISPLAY_OR_RENDERING_SX_SCREEN_COLORS_ARE_WASHED_OUT,
            SymptomNameId.DISPLAY_OR_RENDERING_SX_NOISE_ON_SCREEN, SymptomNameId.CAMERA_SYMPTOM_CAMERA_APP_CRASHED,
            SymptomNameId.CAMERA_SYMPTOM_CAMERA_APP_FROZE,
            SymptomNameId.REBOOT_CRASH_OR_DEVICE_HANG_SYMPTOM_DEVICE_CRASHED_DURING_A_PHONE_CALL,
            SymptomNameId.REBOOT_CRASH_OR_DEVICE_HANG_SYMPTOM_DEVICE_CRASHED_AFTER_A_PHONE_CALL_ENDED,
            new SymptomNameId[]{SymptomNameId.REBOOT_CRASH_OR_DEVICE_HANG_SYMPTOM_MULTIPLE_APPS_WERE_FROZEN_BUT_THE_DEVICE_DID_NOT_CRASH,
                    SymptomNameId.USER_RESTART_SYMPTOM_APP_HUNG, SymptomNameId.USER_RESTART_SYMPTOM_APP_CRASH,
                    SymptomNameId.USER_RESTART_SYMPTOM_DEVICE_NOT_RESPONDING});
    /**
     * Built from two pairs, each of a package name and ANDROID_ISSUE_CATEGORY_CAMERA, and assigned
     * from categoryMap.b() in the static block. firstCategory passes it, together with 14, to
     * DelegatingFunction for the second mapping step.
     */
    private static final FileContents packageCategories;
    /**
     * Six app-level issue types: not responding, crash, display or rendering, storage permission,
     * other and feature request. Each has priority 0 and has bits 1 and 2 of bitField0 set.
     * getIssueTypes never returns it, so code outside this class reaches it only through this
     * public field.
     */
    public static final ChildItemListMessage appIssueTypes;
    /**
     * Built by buildAndroidIssueTypes and returned by getIssueTypes on devices that are not
     * tablets. Unlike the tablet list, most of its entries carry a list of symptoms.
     */
    public static final ChildItemListMessage legacyIssueTypes;
    /**
     * Tablet issue types, returned by getIssueTypes when AppVersionProvider.isTablet() is true. No
     * symptom is passed through C for any of its entries. Several firstIndex values differ from
     * the legacy entry of the same category; for example, slow performance has 1009 here and 1010
     * in the legacy list, so a change to one list does not carry over to the other.
     */
    public static final ChildItemListMessage tabletIssueTypes;
    /**
     * A single draft that holds fourteen connected-device symptoms. It has no kind, priority,
     * index or title written, and it is not passed to any list's B.
     */
    public static final BugReportDraft2 connectedDeviceIssueType;
    /**
     * Title resource IDs that getIssueTitle formats, with the string of resource 2131951854 as the
     * argument. Each is a value getResIdForCode returns: for codes 1003, 1010, 1011, 2003 and 2006
     * respectively.
     */
    private static final gab formatResourceIds;
    /**
     * Twenty-three Android categories, passed to fze.x as twelve arguments plus an array of
     * eleven. Some categories in legacyIssueTypes are absent here: setup or backup, accessibility,
     * payment and NFC, spelling and localization, user restart, and other issue. A check against
     * this set will therefore not match those categories.
     */
    public static final fze androidCategorySet;
    /**
     * The ten categories whose localized names isKnownCategoryName caches and matches against.
     * getCategoryNameRes must return a nonzero ID for each one; otherwise Resources.getString
     * throws Resources.NotFoundException while the cache is built.
     */
    static final fze userFacingCategories;

    static {
        // Only two package names are registered, and both go to the camera category. Adding a
        // package means another c call before categoryMap.b() is taken.
        fzg categoryMap = new fzg();
        categoryMap.c("com.google.android.GoogleCamera", IssueCategory.ANDROID_ISSUE_CATEGORY_CAMERA);
        categoryMap.c("com.google.android.apps.googlecamera.fishfood", IssueCategory.ANDROID_ISSUE_CATEGORY_CAMERA);
        // packageCategories receives the result of b(). The fzg builder itself is not kept, so no
        // later pair can be added once the static block has run.
        packageCategories = categoryMap.b();

        // Each of the six app blocks below follows the same pattern. A fresh builder comes from
        // BugReportDraft2.defaultInstance.t(), the kind is written with bit 1, the priority is
        // written with bit 2, and builder.l() is passed to issueTypeList.B.
        hzp issueTypeList = ChildItemListMessage.DEFAULT_INSTANCE.t();
        hzp builder;
        BugReportDraft2 draft;

        builder = BugReportDraft2.defaultInstance.t();
        // The I()/o() guard comes before every write to builder.b in this class. After each guard,
        // draft is read again from builder.b rather than reused. A new field write should keep
        // this order: guard, re-read, then write.
        if (!builder.b.I()) {
            builder.o();
        }
        // The fields are written directly on draft here. The legacy list mostly uses static
        // setters such as BugReportDraft2.setKind instead, while the tablet list keeps the direct
        // style throughout.
        draft = (BugReportDraft2) builder.b;
        // kind stores the category's categoryId as an int, not the enum. getIssueTitle later maps
        // it back with IssueCategory.fromId.
        draft.kind = IssueCategory.APP_ISSUE_CATEGORY_APPLICATION_NOT_RESPONDING.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        // Priority 0 is written explicitly, together with bit 2, rather than left unset. All six
        // app entries use 0.
        draft.bitField0 |= 2;
        draft.priority = 0;
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.kind = IssueCategory.APP_ISSUE_CATEGORY_CRASH.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 0;
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.kind = IssueCategory.APP_ISSUE_CATEGORY_DISPLAY_OR_RENDERING_ISSUE.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 0;
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        // The storage-permission category appears only in this app list; neither the tablet list
        // nor the legacy list has an entry for it.
        draft.kind = IssueCategory.APP_ISSUE_CATEGORY_STORAGE_PERMISSION_ISSUE.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 0;
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        // The app list uses APP_ISSUE_CATEGORY_OTHER_ISSUE, not the
        // ANDROID_ISSUE_CATEGORY_OTHER_ISSUE that closes the other two lists. It is also not the
        // last app entry.
        draft.kind = IssueCategory.APP_ISSUE_CATEGORY_OTHER_ISSUE.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 0;
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        // Feature request closes the app list and has no counterpart in the tablet or legacy
        // lists.
        draft.kind = IssueCategory.APP_ISSUE_CATEGORY_FEATURE_REQUEST.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 0;
        issueTypeList.B((BugReportDraft2) builder.l());
        // issueTypeList.l() is taken only after all six B calls. It must be read here, before the
        // issueTypeList variable is reassigned to a new builder for the tablet list.
        appIssueTypes = (ChildItemListMessage) issueTypeList.l();

        // Uses its own local list and builders, so none of its entries leak into the app or tablet
        // lists. It also reads a flag of AppControlFlagsImpl, so that class is initialized before
        // the tablet list below touches it again.
        legacyIssueTypes = buildAndroidIssueTypes();

        // issueTypeList is reassigned to a fresh ChildItemListMessage.DEFAULT_INSTANCE.t(). The
        // tablet entries therefore go into a builder separate from the one the app list came from.
        issueTypeList = ChildItemListMessage.DEFAULT_INSTANCE.t();

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        // The tablet list mixes shared categories, such as battery, camera, audio and Wi-Fi, with
        // ANDROID_ISSUE_CATEGORY_TABLET_* kinds. The first four tablet entries have priority 0 and
        // every later one has priority 1.
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_BATTERY_CHARGING.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 0;
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        // Camera appears here without firstIndex, title or symptoms, while the legacy camera entry
        // has firstIndex 1004. packageCategories maps two packages to this same category.
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_CAMERA.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 0;
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_SETUP_BACKUP_OR_RESTORE.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 0;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        // firstIndex 1008 is written with bit 4. The legacy setup entry uses 1009 instead.
        // getIssueTitle passes firstIndex through CodeUtil.toCode before getResIdForCode, so the
        // title that results depends on the code toCode returns.
        draft.firstIndex = 1008;
        draft.bitField0 |= 4;
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        // This entry uses the tablet-specific thermal kind, not the
        // ANDROID_ISSUE_CATEGORY_THERMAL_WARM_OR_HOT_DEVICE kind of the legacy list. It is the
        // last tablet entry with priority 0.
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_TABLET_THERMAL.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 0;
        issueTypeList.B((BugReportDraft2) builder.l());

        // Touches AppControlFlagsImpl so that its static state is initialized.
        FlagValue unusedFlag = AppControlFlagsImpl.enableTabletUiCustomization;

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_ACCESSIBILITY.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        // Bit 0x10 accompanies title. The title is a numeric string, and the legacy accessibility
        // entry sets the same value through setTitle.
        draft.bitField0 |= 0x10;
        draft.title = "4280254";
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_TABLET_ACCOUNTS_PROFILE_MULTI_USER.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 1;
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_AUDIO.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 1;
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_BLUETOOTH.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        // Bluetooth is the only tablet entry with a firstIndex in the 3000 range. getResIdForCode
        // has one case there, 3001, which a code of 3002 reaches. The legacy Bluetooth entry uses
        // 1002 instead.
        draft.firstIndex = 3001;
        draft.bitField0 |= 4;
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_TABLET_HW_KEYBOARD.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 1;
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_TABLET_CAST.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 1;
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        // Data stall keeps the shared category here but, unlike the legacy entry, has no title.
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_DATA_STALL.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 1;
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_TABLET_DOCK_WITH_SPEAKERS.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 1;
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_TABLET_DOCK_WITHOUT_SPEAKERS.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 1;
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_FINGERPRINT_AUTH.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 1;
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_TABLET_GOOGLE_ASSISTANT.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 0x10;
        // The legacy list's assistant-search entry carries the same title value, although its kind
        // differs from this tablet assistant kind.
        draft.title = "4280256";
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_INPUT_KEYBOARD.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        // The tablet input-keyboard entry uses firstIndex 1007, while the legacy input-keyboard
        // entry uses 1008. In the legacy list, 1007 belongs to the assistant-search entry.
        draft.firstIndex = 1007;
        draft.bitField0 |= 4;
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_TABLET_KIDS_MODE.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 1;
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_LOCATION_GPS.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 1;
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_MESSAGING.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 1;
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_TABLET_MOBILE_NETWORK.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 1;
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_TABLET_PRIVACY_SWITCH.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 1;
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        // Reboot, crash or device hang is the shared category here. Its tablet entry has no
        // symptoms, while the legacy entry lists three symptoms that are all in severeSymptoms.
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_REBOOT_CRASH_OR_DEVICE_HANG.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 1;
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_USER_RESTART.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 1;
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_TABLET_SEARCH.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 1;
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_TABLET_SETTINGS.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 1;
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_TABLET_SHARED_LOCKED_SCREEN_EXPERIENCE.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 1;
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_SLOW_PERFORMANCE.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        // Slow performance is the one tablet entry with both a firstIndex and a title. Its legacy
        // counterpart pairs the same title with firstIndex 1010.
        draft.firstIndex = 1009;
        draft.bitField0 |= 4;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 0x10;
        draft.title = "773351";
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_TABLET_STYLUS.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 1;
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_TOUCH_GESTURE.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 1;
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_TABLET_USER_INTERFACE_DISPLAY.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        // The tablet UI-display entry uses 1012, while the legacy user-interface entry uses 1013.
        // getResIdForCode has no case for 1011, so a code of 1012 from CodeUtil.toCode would give
        // 0 and an empty title.
        draft.firstIndex = 1012;
        draft.bitField0 |= 4;
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_TABLET_VIDEO.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 1;
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_WIFI.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 1;
        issueTypeList.B((BugReportDraft2) builder.l());

        builder = BugReportDraft2.defaultInstance.t();
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        // ANDROID_ISSUE_CATEGORY_OTHER_ISSUE closes the tablet list, just as it closes the legacy
        // list.
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_OTHER_ISSUE.categoryId;
        draft.bitField0 |= 1;
        if (!builder.b.I()) {
            builder.o();
        }
        draft = (BugReportDraft2) builder.b;
        draft.bitField0 |= 2;
        draft.priority = 1;
        issueTypeList.B((BugReportDraft2) builder.l());
        // Taken after the last tablet B call. The issueTypeList variable is not used again in the
        // static block.
        tabletIssueTypes = (ChildItemListMessage) issueTypeList.l();

        // Only C calls follow on this fresh builder. The connected-device draft therefore keeps
        // whatever kind, priority and indices defaultInstance carries, because none of them is
        // written.
        builder = BugReportDraft2.defaultInstance.t();
        // Every connected-device symptom goes through newSymptom. None uses the clearLabel step
        // that newFlaggedSymptom adds.
        builder.C(newSymptom(SymptomNameId.CONNECTED_DEVICE_SX_CANNOT_TRANSFER_MEET_CALL));
        builder.C(newSymptom(SymptomNameId.CONNECTED_DEVICE_SX_CANNOT_SEE_INSTANT_HOTSPOT_NOTIFICATION));
        builder.C(newSymptom(SymptomNameId.CONNECTED_DEVICE_SX_CANNOT_SEE_AUTOMATICALLY_SHARE_WIFI_NOTIFICATION));
        builder.C(newSymptom(SymptomNameId.CONNECTED_DEVICE_SX_CANNOT_ADD_DEVICE_IN_SETTINGS));
        builder.C(newSymptom(SymptomNameId.CONNECTED_DEVICE_SX_CANNOT_TRANSFER_MEDIA_TTC));
        builder.C(newSymptom(SymptomNameId.CONNECTED_DEVICE_SX_CANNOT_SELECT_DEVICE_QS));
        builder.C(newSymptom(SymptomNameId.CONNECTED_DEVICE_SX_CANNOT_SELECT_DEVICE_CAST_ICON));
        builder.C(newSymptom(SymptomNameId.CONNECTED_DEVICE_SX_UNABLE_TO_FULLY_CONTROL_MEDIA_BEING_CAST));
        builder.C(newSymptom(SymptomNameId.CONNECTED_DEVICE_SX_UNABLE_TO_CAST_MY_SCREEN));
        builder.C(newSymptom(SymptomNameId.CONNECTED_DEVICE_SX_DID_NOT_RECEIVE_EXPECTED_FP_MESSAGE));
        builder.C(newSymptom(SymptomNameId.CONNECTED_DEVICE_SX_BLUETOOTH_FAILED_TO_CONNECT_VIA_FP));
        builder.C(newSymptom(SymptomNameId.CONNECTED_DEVICE_SX_UNABLE_TO_INSTALL_OR_LAUNCH_COMPANION_APP));
        builder.C(newSymptom(SymptomNameId.CONNECTED_DEVICE_SX_UNABLE_TO_FIND_GA_FIND_DEVICE));
        builder.C(newSymptom(SymptomNameId.CONNECTED_DEVICE_SX_ANC_CONTROLS_MISSING));
        connectedDeviceIssueType = (BugReportDraft2) builder.l();
        formatResourceIds = gab.q(2131951767, 2131951781, 2131951782, 2131951774, 2131951777);
        // Like gab.r for severeSymptoms, fze.x receives its first twelve categories as separate
        // arguments and the rest in a trailing array.
        androidCategorySet = fze.x(IssueCategory.ANDROID_ISSUE_CATEGORY_PIXEL_BUDS, IssueCategory.ANDROID_ISSUE_CATEGORY_ACCOUNTS_PROFILES,
                IssueCategory.ANDROID_ISSUE_CATEGORY_AUDIO, IssueCategory.ANDROID_ISSUE_CATEGORY_BATTERY_CHARGING,
                IssueCategory.ANDROID_ISSUE_CATEGORY_BLUETOOTH, IssueCategory.ANDROID_ISSUE_CATEGORY_CALLS_VOICE_MOBILE_NETWORK,
                IssueCategory.ANDROID_ISSUE_CATEGORY_CAMERA, IssueCategory.ANDROID_ISSUE_CATEGORY_DATA_STALL,
                IssueCategory.ANDROID_ISSUE_CATEGORY_DISPLAY_OR_RENDERING, IssueCategory.ANDROID_ISSUE_CATEGORY_FACE_AUTH,
                IssueCategory.ANDROID_ISSUE_CATEGORY_FINGERPRINT_AUTH, IssueCategory.ANDROID_ISSUE_CATEGORY_GEMINI,
                new IssueCategory[]{IssueCategory.ANDROID_ISSUE_CATEGORY_GOOGLE_ASSISTANT_SEARCH, IssueCategory.ANDROID_ISSUE_CATEGORY_INPUT_KEYBOARD,
                        IssueCategory.ANDROID_ISSUE_CATEGORY_LOCATION_GPS, IssueCategory.ANDROID_ISSUE_CATEGORY_MESSAGING,
                        IssueCategory.ANDROID_ISSUE_CATEGORY_REBOOT_CRASH_OR_DEVICE_HANG, IssueCategory.ANDROID_ISSUE_CATEGORY_SATELLITE,
                        IssueCategory.ANDROID_ISSUE_CATEGORY_SLOW_PERFORMANCE, IssueCategory.ANDROID_ISSUE_CATEGORY_THERMAL_WARM_OR_HOT_DEVICE,
                        IssueCategory.ANDROID_ISSUE_CATEGORY_TOUCH_GESTURE, IssueCategory.ANDROID_ISSUE_CATEGORY_USER_INTERFACE,
                        IssueCategory.ANDROID_ISSUE_CATEGORY_WIFI});
        // fze.m receives all ten categories as direct arguments. isKnownCategoryName later walks
        // them by index, using the c field of gcw as the size. This value must therefore be a gcw
        // at runtime, or that method throws ClassCastException.
        userFacingCategories = fze.m(IssueCategory.ANDROID_ISSUE_CATEGORY_DISPLAY_OR_RENDERING, IssueCategory.ANDROID_ISSUE_CATEGORY_FINGERPRINT_AUTH,
                IssueCategory.ANDROID_ISSUE_CATEGORY_INPUT_KEYBOARD, IssueCategory.ANDROID_ISSUE_CATEGORY_MESSAGING,
                IssueCategory.ANDROID_ISSUE_CATEGORY_REBOOT_CRASH_OR_DEVICE_HANG, IssueCategory.ANDROID_ISSUE_CATEGORY_SLOW_PERFORMANCE,
                IssueCategory.ANDROID_ISSUE_CATEGORY_USER_INTERFACE, IssueCategory.ANDROID_ISSUE_CATEGORY_USER_RESTART,
                IssueCategory.ANDROID_ISSUE_CATEGORY_TOUCH_GESTURE, IssueCategory.ANDROID_ISSUE_CATEGORY_OTHER_ISSUE);
    }

    /**
     * Resolves a category's name resource by its enum ordinal, not by categoryId. Reordering or
     * inserting IssueCategory constants therefore shifts every mapping after the change. For
     * example, ordinal 7 gives 2131951764, ordinal 53 gives 2131951747, and ordinal 0 or any
     * ordinal above 53 falls to default and gives 0. A null category throws NullPointerException
     * at category.ordinal().
     */
    public static int getCategoryNameRes(IssueCategory category) {
        return switch (category.ordinal()) {
            case 1 -> 2131951840;
            case 2 -> 2131951841;
            case 3 -> 2131951842;
            case 4 -> 2131951845;
            case 5 -> 2131951844;
            case 6 -> 2131951843;
            case 7 -> 2131951764;
            case 8 -> 2131951745;
            case 9 -> 2131951746;
            case 10 -> 2131951748;
            case 11 -> 2131951749;
            case 12 -> 2131951750;
            case 13 -> 2131951751;
            case 14 -> 2131951752;
            case 15 -> 2131951753;
            case 16 -> 2131951754;
            case 17 -> 2131951755;
            case 18 -> 2131951756;
            case 19 -> 2131951757;
            case 20 -> 2131951758;
            case 21 -> 2131951759;
            case 22 -> 2131951760;
            case 23 -> 2131951761;
            case 24 -> 2131951763;
            case 25 -> 2131951765;
            case 26 -> 2131951785;
            case 27 -> 2131951786;
            case 28 -> 2131951787;
            case 29 -> 2131951788;
            case 30 -> 2131951806;
            case 31 -> 2131951807;
            case 32 -> 2131951808;
            case 33 -> 2131951809;
            case 34 -> 2131951810;
            case 35 -> 2131951762;
            case 36 -> 2131951789;
            case 37 -> 2131951790;
            case 38 -> 2131951795;
            case 39 -> 2131951791;
            case 40 -> 2131951792;
            case 41 -> 2131951793;
            case 42 -> 2131951794;
            case 43 -> 2131951796;
            case 44 -> 2131951798;
            case 45 -> 2131951799;
            case 46 -> 2131951800;
            case 47 -> 2131951801;
            case 48 -> 2131951802;
            case 49 -> 2131951803;
            case 50 -> 2131951804;
            case 51 -> 2131951805;
            case 52 -> 2131951797;
            case 53 -> 2131951747;
            // 0 is not a resolvable resource ID. matchesCategoryName and isKnownCategoryName pass
            // this result straight to Resources.getString, which throws
            // Resources.NotFoundException for it.
            default -> 0;
        };
    }

    /**
     * Returns the symptom name resource ID for the given symptom, or 0 if it doesn't exist.
     */
    public static int getSymptomNameRes(SymptomNameId symptom) {
        // Also keyed on ordinal(), so the SymptomNameId constant order must stay in step with this
        // table. Ordinal 0, ordinal 40 and every ordinal above 213 have no case and return 0.
        return switch (symptom.ordinal()) {
            // A null symptom throws NullPointerException at symptom.ordinal() before any case is
            // reached. Callers should test for 0 before resolving the result, because
            // Resources.getString(0) throws Resources.NotFoundException.
            case 1 -> 2131953441;
            case 2 -> 2131953099;
            case 3 -> 2131953103;
            case 4 -> 2131953102;
            case 5 -> 2131953105;
            case 6 -> 2131953107;
            case 7 -> 2131953106;
            case 8 -> 2131953108;
            case 9 -> 2131953101;
            case 10 -> 2131953097;
            case 11 -> 2131953100;
            case 12 -> 2131951652;
            case 13 -> 2131951656;
            case 14 -> 2131951654;
            case 15 -> 2131951655;
            case 16 -> 2131951657;
            case 17 -> 2131951953;
            case 18 -> 2131951947;
            case 19 -> 2131951945;
            case 20 -> 2131951950;
            case 21 -> 2131951952;
            case 22 -> 2131951948;
            case 23 -> 2131951928;
            case 24 -> 2131951936;
            case 25 -> 2131951935;
            case 26 -> 2131951937;
            case 27 -> 2131951927;
            case 28 -> 2131951930;
            case 29 -> 2131951932;
            case 30 -> 2131951933;
            case 31 -> 2131951934;
            case 32 -> 2131951929;
            case 33 -> 2131951926;
            case 34 -> 2131951938;
            case 35 -> 2131951931;
            case 36 -> 2131951966;
            case 37 -> 2131951967;
            case 38 -> 2131951971;
            case 39 -> 2131951977;
            case 41 -> 2131951976;
            case 42 -> 2131951975;
            case 43 -> 2131951973;
            case 44 -> 2131951963;
            case 45 -> 2131951961;
            case 46 -> 2131951960;
            case 47 -> 2131951957;
            case 48 -> 2131951958;
            case 49 -> 2131951959;
            case 50 -> 2131951962;
            case 51 -> 2131951992;
            case 52 -> 2131951991;
            case 53 -> 2131951987;
            case 54 -> 2131951988;
            case 55 -> 2131951990;
            case 56 -> 2131951989;
            case 57 -> 2131952021;
            case 58 -> 2131952015;
            case 59 -> 2131952014;
            case 60 -> 2131952010;
            case 61 -> 2131952011;
            case 62 -> 2131952012;
            case 63 -> 2131952013;
            case 64 -> 2131952016;
            case 65 -> 2131952008;
            case 66 -> 2131952009;
            case 67 -> 2131952020;
            case 68 -> 2131952019;
            case 69 -> 2131952018;
            case 70 -> 2131952007;
            case 71 -> 2131952017;
            case 72 -> 2131952086;
            case 73 -> 2131952091;
            case 74 -> 2131952088;
            case 75 -> 2131952092;
            case 76 -> 2131952087;
            case 77 -> 2131952090;
            case 78 -> 2131952089;
            case 79 -> 2131952093;
            case 80 -> 2131952095;
            case 81 -> 2131952099;
            case 82 -> 2131952096;
            case 83 -> 2131952098;
            case 84 -> 2131952107;
            case 85 -> 2131952097;
            case 86 -> 2131952101;
            case 87 -> 2131952102;
            case 88 -> 2131952108;
            case 89 -> 2131952106;
            case 90 -> 2131952105;
            case 91 -> 2131952104;
            case 92 -> 2131952103;
            case 93 -> 2131952206;
            case 94 -> 2131952207;
            case 95 -> 2131952208;
            case 96 -> 2131952372;
            case 97 -> 2131952371;
            case 98 -> 2131952384;
            case 99 -> 2131952383;
            case 100 -> 2131952373;
            case 101 -> 2131952370;
            case 102 -> 2131952374;
            case 103 -> 2131952375;
            case 104 -> 2131952377;
            case 105 -> 2131952385;
            case 106 -> 2131952368;
            case 107 -> 2131952365;
            case 108 -> 2131952376;
            case 109 -> 2131952367;
            case 110 -> 2131952366;
            case 111 -> 2131952369;
            case 112 -> 2131952465;
            case 113 -> 2131952463;
            case 114 -> 2131952462;
            case 115 -> 2131952460;
            case 116 -> 2131952456;
            case 117 -> 2131952459;
            case 118 -> 2131952458;
            case 119 -> 2131952534;
            case 120 -> 2131952528;
            case 121 -> 2131952527;
            case 122 -> 2131952526;
            case 123 -> 2131952581;
            case 124 -> 2131952582;
            case 125 -> 2131952643;
            case 126 -> 2131952642;
            case 127 -> 2131952644;
            case 128 -> 2131952700;
            case 129 -> 2131952699;
            case 130 -> 2131952694;
            case 131 -> 2131952698;
            case 132 -> 2131952697;
            case 133 -> 2131952702;
            case 134 -> 2131952696;
            case 135 -> 2131952704;
            case 136 -> 2131952695;
            case 137 -> 2131952703;
            case 138 -> 2131952816;
            case 139 -> 2131952818;
            case 140 -> 2131952815;
            case 141 -> 2131952817;
            case 142 -> 2131952819;
            case 143 -> 2131953084;
            case 144 -> 2131953085;
            case 145 -> 2131953083;
            case 146 -> 2131953082;
            case 147 -> 2131953150;
            case 148 -> 2131953149;
            case 149 -> 2131953151;
            case 150 -> 2131953281;
            case 151 -> 2131953280;
            case 152 -> 2131953309;
            case 153 -> 2131953317;
            case 154 -> 2131953315;
            case 155 -> 2131953314;
            case 156 -> 2131953310;
            case 157 -> 2131953312;
            case 158 -> 2131953313;
            case 159 -> 2131953316;
            case 160 -> 2131953311;
            case 161 -> 2131953333;
            case 162 -> 2131953334;
            case 163 -> 2131953466;
            case 164 -> 2131953465;
            case 165 -> 2131953468;
            case 166 -> 2131953467;
            case 167 -> 2131953469;
            case 168 -> 2131953606;
            case 169 -> 2131953608;
            case 170 -> 2131953607;
            case 171 -> 2131953600;
            case 172 -> 2131953602;
            case 173 -> 2131953601;
            case 174 -> 2131953604;
            case 175 -> 2131953616;
            case 176 -> 2131953613;
            case 177 -> 2131953611;
            case 178 -> 2131953610;
            case 179 -> 2131953605;
            case 180 -> 2131953618;
            case 181 -> 2131953609;
            case 182 -> 2131953662;
            case 183 -> 2131953663;
            case 184 -> 2131953664;
            case 185 -> 2131953665;
            case 186 -> 2131953666;
            case 187 -> 2131953667;
            case 188 -> 2131953669;
            case 189 -> 2131953670;
            case 190 -> 2131953671;
            case 191 -> 2131953672;
            case 192 -> 2131953673;
            case 193 -> 2131953668;
            case 194 -> 2131953717;
            case 195 -> 2131953712;
            case 196 -> 2131953711;
            case 197 -> 2131953714;
            case 198 -> 2131953713;
            case 199 -> 2131953715;
            case 200 -> 2131952180;
            case 201 -> 2131952176;
            case 202 -> 2131952175;
            case 203 -> 2131952174;
            case 204 -> 2131952179;
            case 205 -> 2131952178;
            case 206 -> 2131952177;
            case 207 -> 2131952184;
            case 208 -> 2131952182;
            case 209 -> 2131952181;
            case 210 -> 2131952173;
            case 211 -> 2131952185;
            case 212 -> 2131952183;
            case 213 -> 2131952172;
            default -> 0;
        };
    }

    /**
     * Returns null whenever isAppToAndroidIssueCategoryMappingEnabled() is false, without reading issueTypes.
     * Otherwise only the first element is used. It is mapped by SwitchFunction(15) and then by
     * DelegatingFunction(14) over packageCategories. An empty list, or a step that yields null, ends
     * in null through orElse.
     */
    public static IssueCategory firstCategory(List issueTypes) {
        // The feature flag is read from FeatureFlags.INSTANCE on every call, so a change takes
        // effect on the next call. findFirst stops after one element, so later list entries never
        // reach SwitchFunction. The final cast is unchecked against the raw List and Optional, so
        // a value of another type from DelegatingFunction throws ClassCastException here. A null
        // list with the flag on throws NullPointerException.
        return !FeatureFlags.INSTANCE.get().isAppToAndroidIssueCategoryMappingEnabled() ? null :
                (IssueCategory) issueTypes.stream().findFirst().map(new SwitchFunction(15))
                        .map(new DelegatingFunction(packageCategories, 14)).orElse(null);
    }

    /**
     * Returns a raw Optional holding the first element that the IssueFilter accepts. The filter is
     * built from category, resources, 5 and null. The result is empty when no element matches or
     * the list is empty.
     */
    public static Optional findMatchingIssue(List issueTypes, Resources resources, String category) {
        // The sequential stream tests elements in list order and stops at the first match. A null
        // issueTypes throws NullPointerException.
        return issueTypes.stream().filter(new IssueFilter(category, resources, 5, null)).findFirst();
    }

    /**
     * Turns a draft's firstIndex into display text. It first picks a title resource ID by device
     * and build type, returns "" when that ID is 0, and otherwise resolves the ID, formatting it
     * when formatResourceIds contains it. Worked path: if CodeUtil.toCode returns 1003,
     * getResIdForCode switches on 1002 and gives 2131951767. That ID is in formatResourceIds, so
     * the result is that string formatted with the string of 2131951854.
     */
    public static String getIssueTitle(Resources resources, BugReportDraft2 issue) {
        int titleResId;
        // Tablets skip both the category check and the AppControlFlagsImpl read. The code lookup is
        // otherwise the same as on the other two paths.
        if (AppVersionProvider.isTablet()) {
            int appCode = CodeUtil.toCode(issue.firstIndex);
            // A code of 0 is replaced by 1. getResIdForCode(1) switches on 0, which has no case,
            // so such a draft still ends with titleResId 0 and an empty title.
            if (appCode == 0) {
                appCode = 1;
            }
            titleResId = getResIdForCode(appCode);
        } else if (!BugReportIntents3.isDebugBuild()) {
            // kind holds a categoryId, and fromId maps it back to a category. A null result is
            // treated as UNSPECIFIED_ISSUE_CATEGORY_NAME_ID. That is not the calls category, so
            // such a draft goes on to the code lookup.
            IssueCategory category = IssueCategory.fromId(issue.kind);
            if ((category == null ? IssueCategory.UNSPECIFIED_ISSUE_CATEGORY_NAME_ID : category)
                    == IssueCategory.ANDROID_ISSUE_CATEGORY_CALLS_VOICE_MOBILE_NETWORK) {
                // Drafts of the calls, voice and mobile network kind get no title here, even
                // though the legacy entry for that kind has firstIndex 1003. Only this branch, for
                // non-tablet devices that are not debug builds, makes this check.
                titleResId = 0;
            } else {
                // Reading the AppControlFlagsImpl flag only forces that class to initialize, as in
                // the static block; the value itself is never used.
                FlagValue unusedFlag = AppControlFlagsImpl.enableTabletUiCustomization;
                int appCode = CodeUtil.toCode(issue.firstIndex);
                if (appCode == 0) {
                    appCode = 1;
                }
                titleResId = getResIdForCode(appCode);
            }
        } else {
            // This branch runs when BugReportIntents3.isDebugBuild() returns true on a device that
            // is not a tablet. The calls category is not excluded here, so its firstIndex is
            // looked up like any other.
            FlagValue unusedFlag = AppControlFlagsImpl.enableTabletUiCustomization;
            int appCode = CodeUtil.toCode(issue.firstIndex);
            if (appCode == 0) {
                appCode = 1;
            }
            titleResId = getResIdForCode(appCode);
        }
        // A code with no resource ends here with "", so getString is never called with 0, which
        // Resources would reject with Resources.NotFoundException.
        if (titleResId == 0) {
            return "";
        }
        if (formatResourceIds.contains(titleResId)) {
            // Resources.getString(int, Object...) formats the title string with the string of
            // 2131951854 as its single argument, in the manner of String.format.
            return resources.getString(titleResId, resources.getString(2131951854));
        } else {
            // IDs outside formatResourceIds are returned unformatted. A title string with
            // placeholders that is left out of that set would keep its placeholders as text.
            return resources.getString(titleResId);
        }
    }

    /**
     * Chooses the tablet or legacy list on each call through AppVersionProvider.isTablet();
     * appIssueTypes is never chosen here. It returns the items field of a static message, so every
     * caller receives the same list object.
     */
    public static List getIssueTypes() {
        return (AppVersionProvider.isTablet() ? tabletIssueTypes : legacyIssueTypes).items;
    }

    /**
     * Answers for whichever list getIssueTypes picks on this call, so the result can differ
     * between a tablet and a phone.
     */
    public static boolean isIssueTypeListEmpty() {
        return getIssueTypes().isEmpty();
    }

    /**
     * Compares title with the localized name of category using TextUtils.equals, which treats two
     * nulls as equal and a null against a string as unequal. The name is fetched on every call
     * rather than cached. A category for which getCategoryNameRes returns 0 makes getString throw
     * Resources.NotFoundException.
     */
    public static boolean matchesCategoryName(String title, Resources resources, IssueCategory category) {
        return TextUtils.equals(title, resources.getString(getCategoryNameRes(category)));
    }

    public static boolean isKnownCategoryName(Resources resources, String categoryName) {
        // TextUtils.isEmpty is true for both null and zero-length input. Such input is reported as
        // known without building or reading the cache.
        if (TextUtils.isEmpty(categoryName)) {
            return true;
        }
        // The cache is built only on the first call that gets this far. Resources passed on later
        // calls are not used, so a locale change after that call does not refresh the names.
        if (IssueCatalog.localizedNameCache == null) {
            fzz builder = new fzz();
            List categories = IssueCatalog.userFacingCategories;
            // The loop bound comes from the c field after a cast to gcw, not from size(). The cast
            // holds only while fze.m returns a gcw; any other List type throws ClassCastException
            // here.
            int size = ((gcw) categories).c;
            for (int j = 0; j < size; j++) {
                // Each category's name is resolved through getCategoryNameRes and the Resources
                // passed on this call. A category mapped to 0 throws Resources.NotFoundException
                // and aborts the build.
                builder.j(resources.getString(getCategoryNameRes((IssueCategory) categories.get(j))));
            }
            // The cache is assigned only after every name has been resolved. An exception from
            // getString therefore leaves it null, and the next call tries again.
            IssueCatalog.localizedNameCache = builder.g();
        }
        // No trimming or case folding is applied to categoryName before the contains check.
        return IssueCatalog.localizedNameCache.contains(categoryName);
    }

    /**
     * Builds the legacy list of Android issue types. Each draft gets a kind and a priority, and
     * sometimes a firstIndex, secondIndex, title or description, and most get symptoms through C.
     * Two writing styles sit side by side: direct field writes with bitField0 bits, and static
     * setters on BugReportDraft2 and AttachmentRef. The same I()/o() guard precedes both. Being
     * private, it is called only from the static block.
     */
    private static ChildItemListMessage buildAndroidIssueTypes() {
        hzp issueTypeList = ChildItemListMessage.DEFAULT_INSTANCE.t();
        hzp t;
        hzp symptomBuilder;
        BugReportDraft2 draft;

        // Battery and charging entry: priority 0, no index or title, and twelve specific symptoms
        // followed by SYMPTOM_OTHER, all through newSymptom.
        t = BugReportDraft2.defaultInstance.t();
        if (!t.b.I()) {
            t.o();
        }
        draft = (BugReportDraft2) t.b;
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_BATTERY_CHARGING.categoryId;
        draft.bitField0 |= 1;
        if (!t.b.I()) {
            t.o();
        }
        draft = (BugReportDraft2) t.b;
        draft.bitField0 |= 2;
        draft.priority = 0;
        t.C(newSymptom(SymptomNameId.BATTERY_CHARGING_SX_UNUSUALLY_BAD_BATTERY_LIFE));
        t.C(newSymptom(SymptomNameId.BATTERY_CHARGING_SX_BATTERY_LIFE_RECENTLY_GOT_WORSE));
        t.C(newSymptom(SymptomNameId.BATTERY_CHARGING_SX_BATTERY_LIFE_IS_CONSISTENTLY_POOR));
        t.C(newSymptom(SymptomNameId.BATTERY_CHARGING_SX_BATTERY_DRAINS_QUICKLY_FOR_SPECIFIC_TYPE));
        t.C(newSymptom(SymptomNameId.BATTERY_CHARGING_SX_BATTERY_DRAINS_QUICKLY_WHEN_USING_SPECIFIC_APP));
        t.C(newSymptom(SymptomNameId.BATTERY_CHARGING_SX_BATTERY_LEVEL_SUDDENLY_DROPPED));
        t.C(newSymptom(SymptomNameId.BATTERY_POWER_SYMPTOM_CHARGES_SLOWLY_DURING_THE_DAY));
        t.C(newSymptom(SymptomNameId.BATTERY_POWER_SYMPTOM_FAILED_TO_CHARGE_THE_DEVICE_CHARGER_NOT_DETECTED_BATTERY_DRAINS_INSTEAD_OF_CHARGES));
        t.C(newSymptom(SymptomNameId.BATTERY_POWER_SYMPTOM_ERRATIC_OR_UNPREDICTABLE_CHARGING));
        t.C(newSymptom(SymptomNameId.BATTERY_POWER_SYMPTOM_DOES_NOT_FULLY_CHARGE_OVERNIGHT));
        t.C(newSymptom(SymptomNameId.BATTERY_POWER_SYMPTOM_CHARGING_INFORMATION_IS_INCONSISTENT));
        t.C(newSymptom(SymptomNameId.BATTERY_CHARGING_SX_CHARGING_OPTIMIZATION_FEATURE_IS_NOT_RESPECTED));
        // SYMPTOM_OTHER is held in other and reused to close most symptom lists below. Setup,
        // accessibility, audio, Bluetooth, display and spelling close instead with their own
        // category-specific other symptom.
        SymptomNameId other = SymptomNameId.SYMPTOM_OTHER;
        t.C(newSymptom(other));
        issueTypeList.B((BugReportDraft2) t.l());

        // Calls, voice and mobile network is the only entry with firstIndex, secondIndex, title
        // and description all set.
        t = BugReportDraft2.defaultInstance.t();
        if (!t.b.I()) {
            t.o();
        }
        draft = (BugReportDraft2) t.b;
        // This direct write takes kind from getNumber(). The entries above use categoryId, and the
        // entries below go through setKind.
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_CALLS_VOICE_MOBILE_NETWORK.getNumber();
        draft.bitField0 |= 1;
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setPriority((BugReportDraft2) t.b, 0);
        if (!t.b.I()) {
            t.o();
        }
        // getIssueTitle reads firstIndex only; no method in this class reads secondIndex. For this
        // kind, firstIndex is ignored on the non-debug phone path, which returns "" first.
        BugReportDraft2.setFirstIndex((BugReportDraft2) t.b, 1003);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setSecondIndex((BugReportDraft2) t.b, 2003);
        if (!t.b.I()) {
            t.o();
        }
        // The title and description are both numeric strings. No other entry in either list uses
        // this title value.
        BugReportDraft2.setTitle((BugReportDraft2) t.b, "4280255");
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setDescription((BugReportDraft2) t.b, "1434109");
        t.C(newSymptom(SymptomNameId.CALLS_VOICE_MOBILE_NETWORK_SYMPTOM_CALL_WAS_DROPPED_WHILE_IN_PROGRESS));
        t.C(newSymptom(SymptomNameId.CALLS_VOICE_MOBILE_NETWORK_SYMPTOM_OUTGOING_CALL_DID_NOT_CONNECT));
        t.C(newSymptom(SymptomNameId.CALLS_VOICE_MOBILE_NETWORK_SYMPTOM_DEVICE_FAILED_TO_CONNECT_TO_CELLULAR_SERVICE));
        t.C(newSymptom(SymptomNameId.CALLS_VOICE_MOBILE_NETWORK_SYMPTOM_SOUND_IS_ABSENT_OR_INTERMITTENT_DURING_CALL));
        t.C(newSymptom(SymptomNameId.CALLS_VOICE_MOBILE_NETWORK_SYMPTOM_CANNOT_ACCESS_THE_INTERNET_OVER_A_MOBILE_NETWORK_EXCLAMATION_MARK_WITH_SIGNAL_STRENGTH_AND_3G_H_LTE_5G_ICON));
        t.C(newSymptom(SymptomNameId.CALLS_VOICE_MOBILE_NETWORK_SYMPTOM_NO_3G_H_LTE_5G_ICON_NEXT_TO_THE_SIGNAL_STRENGTH));
        t.C(newSymptom(SymptomNameId.CALLS_VOICE_MOBILE_NETWORK_SYMPTOM_DEVICE_IS_STUCK_IN_3G_H_LTE));
        t.C(newSymptom(SymptomNameId.CALLS_VOICE_MOBILE_NETWORK_SYMPTOM_TEMPORARY_LOSS_CONNECTION));
        // The closing other is built with setSymptom, not newSymptom as in the battery entry, so a
        // change to newSymptom does not reach it.
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, other);
        t.C((AttachmentRef) symptomBuilder.l());
        issueTypeList.B((BugReportDraft2) t.l());

        // Camera entry: priority 0, firstIndex 1004, no secondIndex, thirteen specific symptoms
        // through newSymptom, then other. The crashed and froze symptoms are also in
        // severeSymptoms.
        t = BugReportDraft2.defaultInstance.t();
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setKind((BugReportDraft2) t.b, IssueCategory.ANDROID_ISSUE_CATEGORY_CAMERA);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setPriority((BugReportDraft2) t.b, 0);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setFirstIndex((BugReportDraft2) t.b, 1004);
        t.C(newSymptom(SymptomNameId.CAMERA_SYMPTOM_CAMERA_APP_CRASHED));
        t.C(newSymptom(SymptomNameId.CAMERA_SYMPTOM_CAMERA_PREVIEW_IS_BLACK));
        t.C(newSymptom(SymptomNameId.CAMERA_SYMPTOM_CAMERA_APP_FROZE));
        t.C(newSymptom(SymptomNameId.CAMERA_SYMPTOM_CAMERA_APP_UI_DISPLAYS_INCORRECTLY_OR_INCOMPLETELY));
        t.C(newSymptom(SymptomNameId.CAMERA_SYMPTOM_UNABLE_TO_CAPTURE_A_PHOTO_BECAUSE_THE_SHUTTER_BUTTON_IS_GREY_AND_DEACTIVATED));
        t.C(newSymptom(SymptomNameId.CAMERA_SYMPTOM_CAMERA_APP_LAUNCHES_SLOWLY));
        t.C(newSymptom(SymptomNameId.CAMERA_SYMPTOM_IMAGE_PREVIEW_IS_SLUGGISH_AND_LAGS));
        t.C(newSymptom(SymptomNameId.CAMERA_SYMPTOM_OVERALL_CAMERA_PERFORMANCE_IS_SLOW));
        t.C(newSymptom(SymptomNameId.CAMERA_SYMPTOM_VIDEO_IS_CHOPPY_OR_DROPS_FRAMES));
        t.C(newSymptom(SymptomNameId.CAMERA_SYMPTOM_SOMETHING_WENT_WRONG_VIDEO_STOPPED_WAS_DISPLAYED));
        t.C(newSymptom(SymptomNameId.CAMERA_SYMPTOM_SHUTTER_BUTTON_TRIGGERED_BUT_NO_PHOTO_CAPTURED));
        t.C(newSymptom(SymptomNameId.CAMERA_SYMPTOM_PHOTOS_TAKEN_AND_SEEN_ON_DEVICE_ARE_MISSING));
        t.C(newSymptom(SymptomNameId.CAMERA_SYMPTOM_PHOTO_VIDEO_IMAGE_QUALITY_ISSUES));
        t.C(newSymptom(other));
        issueTypeList.B((BugReportDraft2) t.l());

        // Setup, backup or restore entry: priority 0 and firstIndex 1009. Its only symptom is its
        // category-specific other.
        t = BugReportDraft2.defaultInstance.t();
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setKind((BugReportDraft2) t.b, IssueCategory.ANDROID_ISSUE_CATEGORY_SETUP_BACKUP_OR_RESTORE);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setPriority((BugReportDraft2) t.b, 0);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setFirstIndex((BugReportDraft2) t.b, 1009);
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.SETUP_BACKUP_OR_RESTORE_SX_OTHER);
        t.C((AttachmentRef) symptomBuilder.l());
        issueTypeList.B((BugReportDraft2) t.l());

        // Thermal entry: priority 0 and no index. It is the last entry with priority 0, because
        // every later entry sets priority 1.
        t = BugReportDraft2.defaultInstance.t();
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setKind((BugReportDraft2) t.b, IssueCategory.ANDROID_ISSUE_CATEGORY_THERMAL_WARM_OR_HOT_DEVICE);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setPriority((BugReportDraft2) t.b, 0);
        t.C(newSymptom(SymptomNameId.THERMAL_WARM_OR_HOT_DEVICE_SYMPTOM_DEVICE_BECAME_TOO_WARM_OR_HOT_WHILE_IDLE));
        t.C(newSymptom(SymptomNameId.THERMAL_WARM_OR_HOT_DEVICE_SYMPTOM_DEVICE_BECAME_TOO_WARM_OR_HOT_WHILE_CHARGING));
        t.C(newSymptom(SymptomNameId.THERMAL_WARM_OR_HOT_DEVICE_SYMPTOM_DEVICE_BECAME_TOO_WARM_OR_HOT_WHILE_USING_IT));
        t.C(newSymptom(SymptomNameId.THERMAL_WARM_OR_HOT_DEVICE_SYMPTOM_DEVICE_BECAME_TOO_WARM_OR_HOT_WHILE_USING_ANDROID_AUTO_IN_THE_CAR));
        t.C(newSymptom(SymptomNameId.THERMAL_WARM_OR_HOT_DEVICE_SYMPTOM_DEVICE_SHUTDOWN_FROM_TEMPERATURE));
        t.C(newSymptom(other));
        issueTypeList.B((BugReportDraft2) t.l());

        // Accessibility entry: only a title, plus one category-specific other symptom.
        t = BugReportDraft2.defaultInstance.t();
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setKind((BugReportDraft2) t.b, IssueCategory.ANDROID_ISSUE_CATEGORY_ACCESSIBILITY);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setPriority((BugReportDraft2) t.b, 1);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setTitle((BugReportDraft2) t.b, "4280254");
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.ACCESSIBILITY_SYMPTOM_OTHER);
        t.C((AttachmentRef) symptomBuilder.l());
        issueTypeList.B((BugReportDraft2) t.l());

        // Accounts and profiles entry: four symptoms, each built as its own AttachmentRef through
        // setSymptom, ending with other.
        t = BugReportDraft2.defaultInstance.t();
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setKind((BugReportDraft2) t.b, IssueCategory.ANDROID_ISSUE_CATEGORY_ACCOUNTS_PROFILES);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setPriority((BugReportDraft2) t.b, 1);
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.ACCOUNTS_PROFILES_SYMPTOM_UNABLE_TO_ADD_OR_LOGIN_TO_MY_CORP_ACCOUNT_AND_CREATE_A_WORK_PROFILE);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.ACCOUNTS_PROFILES_SYMPTOM_BLUETOOTH_SECURITY_KEY_DOES_NOT_WORK);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.ACCOUNTS_PROFILES_SYMPTOM_NFC_SECURITY_KEY_DOES_NOT_WORK);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.ACCOUNTS_PROFILES_SYMPTOM_USB_SECURITY_KEY_DOES_NOT_WORK);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, other);
        t.C((AttachmentRef) symptomBuilder.l());
        issueTypeList.B((BugReportDraft2) t.l());

        // Touches AppControlFlagsImpl so that its static state is initialized.
        FlagValue unusedFlag = AppControlFlagsImpl.enableTabletUiCustomization;

        // Audio entry: priority 1, no index or title, and thirteen symptoms ending with
        // AUDIO_SX_OTHER rather than the shared other.
        t = BugReportDraft2.defaultInstance.t();
        if (!t.b.I()) {
            t.o();
        }
        draft = (BugReportDraft2) t.b;
        draft.kind = IssueCategory.ANDROID_ISSUE_CATEGORY_AUDIO.categoryId;
        draft.bitField0 |= 1;
        if (!t.b.I()) {
            t.o();
        }
        draft = (BugReportDraft2) t.b;
        draft.bitField0 |= 2;
        draft.priority = 1;
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        // This first audio symptom is written field by field from getNumber(). newSymptom reads
        // the symptomId field instead, and the rest of the audio list goes through setSymptom.
        AttachmentRef entry = (AttachmentRef) symptomBuilder.b;
        entry.code = SymptomNameId.AUDIO_SX_CANNOT_RECORD_AUDIO_OR_RECORDING_IS_SILENT.getNumber();
        entry.bitField0 |= 1;
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.AUDIO_SX_POOR_RECORDING_QUALITY_LOUDNESS_OR_ADJUSTMENTS);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.AUDIO_SX_POOR_RECORDING_QUALITY_LISTENER_FEEDBACK);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.AUDIO_SX_POOR_RECORDING_QUALITY_NOISE_OR_INTERFERENCE);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.AUDIO_SX_AUDIO_WAS_RECORDED_FROM_THE_WRONG_INPUT_SOURCE);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.AUDIO_SX_DEVICE_PRODUCES_NO_SOUND);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.AUDIO_SX_POOR_QUALITY_AUDIO_OUTPUT_LOUDNESS);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.AUDIO_SX_POOR_QUALITY_AUDIO_OUTPUT_SHRILL_ETC);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.AUDIO_SX_POOR_QUALITY_AUDIO_OUTPUT_STUTTER_ETC);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.AUDIO_SX_DEVICE_MAKES_UNEXPECTED_SOUNDS);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.AUDIO_SX_AUDIO_PLAYS_THROUGH_INCORRECT_OUTPUT_LOCATION);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.AUDIO_SX_SIM_AUDIO_OUTPUTS_DO_NOT_COORDINATE_OR_ADJUST);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.AUDIO_SX_OTHER);
        t.C((AttachmentRef) symptomBuilder.l());
        issueTypeList.B((BugReportDraft2) t.l());

        // Bluetooth entry: firstIndex 1002 and secondIndex 2002, with fourteen specific symptoms
        // closed by BT_SX_OTHER. The tablet Bluetooth entry uses 3001 instead.
        t = BugReportDraft2.defaultInstance.t();
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setKind((BugReportDraft2) t.b, IssueCategory.ANDROID_ISSUE_CATEGORY_BLUETOOTH);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setPriority((BugReportDraft2) t.b, 1);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setFirstIndex((BugReportDraft2) t.b, 1002);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setSecondIndex((BugReportDraft2) t.b, 2002);
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.BT_SX_UNABLE_TO_PAIR_A_NEW_BT_DEVICE_OR_ACCESSORY);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.BT_SX_FAIL_TO_CONNECT_TO_PREVIOUSLY_PAIRED_ACCESSORY_FROM_THIS_DEVICE);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.BT_SX_FAIL_TO_CONNECT_TO_PREVIOUSLY_PAIRED_ACCESSORY_FROM_ACCESSORY);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.BT_SX_AUTO_RECONNECT_FAILS_ACCESSORY_MUST_BE_MANUALLY_SELECTED);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.BT_SX_AUTO_RECONNECT_FAILS_ACCESSORY_MUST_BE_PAIRED_AGAIN);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.BT_SX_BLUETOOTH_DEVICE_DISCONNECTS_UNEXPECTEDLY);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.BT_SX_BLUETOOTH_RANGE_IS_TOO_SHORT);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.BT_SX_NO_SOUND_FROM_BLUETOOTH_ACCESSORY);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.BT_SX_AUDIO_PLAYS_THROUGH_INCORRECT_OUTPUT_LOCATION);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.BT_SX_AUDIO_QUALITY_IS_POOR);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.BT_SX_UNABLE_TO_CONTROL_MEDIA_AUDIO);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.BT_SX_UNABLE_TO_CONTROL_A_CALL);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.BT_SX_UNABLE_CONTROL_AUDIO_LOUDNESS);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.BT_SX_3P_APP_IS_HAVING_PROBLEMS);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.BT_SX_OTHER);
        t.C((AttachmentRef) symptomBuilder.l());
        issueTypeList.B((BugReportDraft2) t.l());

        // Data stall entry: a title only, with three symptoms, then other.
        t = BugReportDraft2.defaultInstance.t();
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setKind((BugReportDraft2) t.b, IssueCategory.ANDROID_ISSUE_CATEGORY_DATA_STALL);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setPriority((BugReportDraft2) t.b, 1);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setTitle((BugReportDraft2) t.b, "5926996");
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.DATA_STALL_SYMPTOM_CANNOT_ACCESS_THE_INTERNET_EVEN_THOUGH_THERE_IS_A_DATA_CONNECTION);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.DATA_STALL_SYMPTOM_DATA_ACCESS_WAS_VERY_SLOW_OR_SPORADIC);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.DATA_STALL_SYMPTOM_DATA_WAS_NOT_AVAILABLE_WHILE_USING_AN_APP);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, other);
        t.C((AttachmentRef) symptomBuilder.l());
        issueTypeList.B((BugReportDraft2) t.l());

        // Display or rendering entry: firstIndex 1005 and secondIndex 2004, with twelve specific
        // symptoms and DISPLAY_OR_RENDERING_SX_OTHER, all through newSymptom. The washed-out and
        // noise symptoms are also in severeSymptoms.
        t = BugReportDraft2.defaultInstance.t();
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setKind((BugReportDraft2) t.b, IssueCategory.ANDROID_ISSUE_CATEGORY_DISPLAY_OR_RENDERING);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setPriority((BugReportDraft2) t.b, 1);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setFirstIndex((BugReportDraft2) t.b, 1005);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setSecondIndex((BugReportDraft2) t.b, 2004);
        t.C(newSymptom(SymptomNameId.DISPLAY_OR_RENDERING_SX_SCREEN_BRIGHTNESS_IS_TOO_DIM));
        t.C(newSymptom(SymptomNameId.DISPLAY_OR_RENDERING_SX_SCREEN_BRIGHTNESS_IS_TOO_BRIGHT));
        t.C(newSymptom(SymptomNameId.DISPLAY_OR_RENDERING_SX_SCREEN_BRIGHTNESS_TRANSITION_IS_NOT_SMOOTH));
        t.C(newSymptom(SymptomNameId.DISPLAY_OR_RENDERING_SX_SCREEN_BRIGHTNESS_FLUCTUATES));
        t.C(newSymptom(SymptomNameId.DISPLAY_OR_RENDERING_SX_SCREEN_COLORS_ARE_WASHED_OUT));
        t.C(newSymptom(SymptomNameId.DISPLAY_OR_RENDERING_SX_SCREEN_DOES_NOT_TURN_ON));
        t.C(newSymptom(SymptomNameId.DISPLAY_OR_RENDERING_SX_SCREEN_FREEZES_OR_HANGS));
        t.C(newSymptom(SymptomNameId.DISPLAY_OR_RENDERING_SX_NOISE_ON_SCREEN));
        t.C(newSymptom(SymptomNameId.DISPLAY_OR_RENDERING_SX_ABNORMAL_COLOR));
        t.C(newSymptom(SymptomNameId.DISPLAY_OR_RENDERING_SX_SCREEN_FLICKERS_WHEN_TOUCHED));
        t.C(newSymptom(SymptomNameId.DISPLAY_OR_RENDERING_SX_MD_SCREEN_IS_BLACK));
        t.C(newSymptom(SymptomNameId.DISPLAY_OR_RENDERING_SX_MD_INCORRECT_RESOLUTION));
        t.C(newSymptom(SymptomNameId.DISPLAY_OR_RENDERING_SX_OTHER));
        issueTypeList.B((BugReportDraft2) t.l());

        // Face authentication entry: firstIndex 1006, with seven symptoms, then other.
        t = BugReportDraft2.defaultInstance.t();
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setKind((BugReportDraft2) t.b, IssueCategory.ANDROID_ISSUE_CATEGORY_FACE_AUTH);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setPriority((BugReportDraft2) t.b, 1);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setFirstIndex((BugReportDraft2) t.b, 1006);
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.FACE_AUTH_SYMPTOM_FACE_UNLOCK_WAS_TOO_SLOW);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.FACE_AUTH_SYMPTOM_FACE_UNLOCK_DID_NOT_RECOGNIZE_MY_FACE);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.FACE_AUTH_SYMPTOM_FACE_UNLOCK_DID_NOT_ACTIVATE_NO_RING_LIGHT_AROUND_THE_FRONT_CAMERA);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.FACE_AUTH_SYMPTOM_FACE_UNLOCK_COULD_NOT_RECOGNIZE_ME_IN_A_DIM_LOW_LIGHT_ENVIRONMENT);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.FACE_AUTH_SYMPTOM_CANNOT_LOG_IN_TO_APPS_USING_FACE_UNLOCK);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.FACE_AUTH_SYMPTOM_FACE_ENROLLMENT_DID_NOT_RESPOND_OR_TIMED_OUT);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.FACE_AUTH_SYMPTOM_FACE_ENROLLMENT_CRASHED);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, other);
        t.C((AttachmentRef) symptomBuilder.l());
        issueTypeList.B((BugReportDraft2) t.l());

        // Fingerprint authentication entry: no index or title, with four symptoms, then other.
        t = BugReportDraft2.defaultInstance.t();
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setKind((BugReportDraft2) t.b, IssueCategory.ANDROID_ISSUE_CATEGORY_FINGERPRINT_AUTH);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setPriority((BugReportDraft2) t.b, 1);
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.FINGERPRINT_AUTH_SYMPTOM_FINGERPRINT_UNLOCK_WAS_TOO_SLOW);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.FINGERPRINT_AUTH_SYMPTOM_FINGERPRINT_NOT_RECOGNIZED_AND_COULD_NOT_UNLOCK);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.FINGERPRINT_AUTH_SYMPTOM_FINGERPRINT_ENROLLMENT_DID_NOT_RESPOND_OR_TIMED_OUT);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.FINGERPRINT_AUTH_SYMPTOM_FINGERPRINT_ENROLLMENT_CRASHED);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, other);
        t.C((AttachmentRef) symptomBuilder.l());
        issueTypeList.B((BugReportDraft2) t.l());

        // This entry has only a kind and priority 1. It sets no index, title or symptoms.
        t = BugReportDraft2.defaultInstance.t();
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setKind((BugReportDraft2) t.b, IssueCategory.ANDROID_ISSUE_CATEGORY_GEMINI);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setPriority((BugReportDraft2) t.b, 1);
        issueTypeList.B((BugReportDraft2) t.l());

        // Assistant-search entry: firstIndex 1007 and a title shared with the tablet assistant
        // entry, with two symptoms, then other.
        t = BugReportDraft2.defaultInstance.t();
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setKind((BugReportDraft2) t.b, IssueCategory.ANDROID_ISSUE_CATEGORY_GOOGLE_ASSISTANT_SEARCH);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setPriority((BugReportDraft2) t.b, 1);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setFirstIndex((BugReportDraft2) t.b, 1007);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setTitle((BugReportDraft2) t.b, "4280256");
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.GOOGLE_ASSISTANT_SEARCH_SYMPTOM_ASSISTANT_DOES_NOT_START_WHEN_REQUESTED);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.GOOGLE_ASSISTANT_SEARCH_SYMPTOM_ASSISTANT_WAS_TRIGGERED_WITHOUT_A_HOT_WORD);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, other);
        t.C((AttachmentRef) symptomBuilder.l());
        issueTypeList.B((BugReportDraft2) t.l());

        // Input and keyboard entry: firstIndex 1008 and secondIndex 2005, with three symptoms,
        // then other.
        t = BugReportDraft2.defaultInstance.t();
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setKind((BugReportDraft2) t.b, IssueCategory.ANDROID_ISSUE_CATEGORY_INPUT_KEYBOARD);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setPriority((BugReportDraft2) t.b, 1);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setFirstIndex((BugReportDraft2) t.b, 1008);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setSecondIndex((BugReportDraft2) t.b, 2005);
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.INPUT_KEYBOARD_SYMPTOM_KEYBOARD_DOES_NOT_LAUNCH_OR_APPEAR);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.INPUT_KEYBOARD_SYMPTOM_KEYBOARD_DISAPPEARS_DURING_USE);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.INPUT_KEYBOARD_SYMPTOM_KEYBOARD_STOPS_RESPONDING_WHILE_TYPING);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, other);
        t.C((AttachmentRef) symptomBuilder.l());
        issueTypeList.B((BugReportDraft2) t.l());

        // Location and GPS entry: no index or title, with ten symptoms through newSymptom, then
        // other.
        t = BugReportDraft2.defaultInstance.t();
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setKind((BugReportDraft2) t.b, IssueCategory.ANDROID_ISSUE_CATEGORY_LOCATION_GPS);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setPriority((BugReportDraft2) t.b, 1);
        t.C(newSymptom(SymptomNameId.LOCATION_GPS_SYMPTOM_MAP_NAVIGATION_REROUTING));
        t.C(newSymptom(SymptomNameId.LOCATION_GPS_SYMPTOM_MAP_DIRECTION_INCORRECT));
        t.C(newSymptom(SymptomNameId.LOCATION_GPS_SYMPTOM_ANDROID_AUTO_LOCATION_INACCURATE));
        t.C(newSymptom(SymptomNameId.LOCATION_GPS_SYMPTOM_INDOOR_LOCATION_INACCURATE));
        t.C(newSymptom(SymptomNameId.LOCATION_GPS_SYMPTOM_INDOOR_GPS_SIGNAL_LOST));
        t.C(newSymptom(SymptomNameId.LOCATION_GPS_SYMPTOM_OUTDOOR_GPS_SIGNAL_LOST));
        t.C(newSymptom(SymptomNameId.LOCATION_GPS_SYMPTOM_DRIVING_LOCATION_INACCURATE));
        t.C(newSymptom(SymptomNameId.LOCATION_GPS_SYMPTOM_WALKING_LOCATION_INACCURATE));
        t.C(newSymptom(SymptomNameId.LOCATION_GPS_SYMPTOM_BIKING_LOCATION_INACCURATE));
        t.C(newSymptom(SymptomNameId.LOCATION_GPS_SYMPTOM_RUNNING_LOCATION_INACCURATE));
        t.C(newSymptom(other));
        issueTypeList.B((BugReportDraft2) t.l());

        // Messaging entry: a title only, with five symptoms, then other.
        t = BugReportDraft2.defaultInstance.t();
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setKind((BugReportDraft2) t.b, IssueCategory.ANDROID_ISSUE_CATEGORY_MESSAGING);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setPriority((BugReportDraft2) t.b, 1);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setTitle((BugReportDraft2) t.b, "4280257");
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.MESSAGING_SYMPTOM_CANNOT_RECEIVE_SMS_OR_MMS_MESSAGE);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.MESSAGING_SYMPTOM_SENDING_SMS_OR_MMS_MESSAGE_FAILED);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.MESSAGING_SYMPTOM_CANNOT_RECEIVE_RCS_MESSAGE);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.MESSAGING_SYMPTOM_SEND_RCS_MESSAGE_FAILED);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.MESSAGING_SYMPTOM_UNABLE_TO_ACTIVATE_RCS_CHAT_FEATURE);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, other);
        t.C((AttachmentRef) symptomBuilder.l());
        issueTypeList.B((BugReportDraft2) t.l());

        // Payment and NFC entry: only a description, four symptoms through newSymptom, and a
        // closing other built with setSymptom. Its category is not in androidCategorySet.
        t = BugReportDraft2.defaultInstance.t();
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setKind((BugReportDraft2) t.b, IssueCategory.ANDROID_ISSUE_CATEGORY_PAYMENT_NFC);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setPriority((BugReportDraft2) t.b, 1);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setDescription((BugReportDraft2) t.b, "1106767");
        t.C(newSymptom(SymptomNameId.PAYMENT_NFC_SYMPTOM_PAYMENT_FAILED));
        t.C(newSymptom(SymptomNameId.PAYMENT_NFC_SYMPTOM_WALLET_USED_WRONG_PAYMENT_CARD));
        t.C(newSymptom(SymptomNameId.PAYMENT_NFC_SYMPTOM_NFC_TAP_IGNORED));
        t.C(newSymptom(SymptomNameId.PAYMENT_NFC_SYMPTOM_NFC_TAP_HANDLED_BY_THE_WRONG_APP));
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, other);
        t.C((AttachmentRef) symptomBuilder.l());
        issueTypeList.B((BugReportDraft2) t.l());

        // This entry sets no index, title or description. It lists ten specific symptoms, then
        // other.
        t = BugReportDraft2.defaultInstance.t();
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setKind((BugReportDraft2) t.b, IssueCategory.ANDROID_ISSUE_CATEGORY_PIXEL_BUDS);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setPriority((BugReportDraft2) t.b, 1);
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.PIXEL_BUDS_SYMPTOM_CANNOT_CONNECT_OR_PAIR_WITH_MY_DEVICE);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.PIXEL_BUDS_SYMPTOM_LOSE_CONNECTION_DURING_USE);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.PIXEL_BUDS_SYMPTOM_DO_NOT_SWITCH_BETWEEN_CONNECTED_DEVICES);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.PIXEL_BUDS_SYMPTOM_NO_SOUND_THEY_ARE_CONNECTED_AND_NOT_MUTED);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.PIXEL_BUDS_SYMPTOM_POOR_AUDIO_QUALITY);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.PIXEL_BUDS_SYMPTOM_NOISE_CANCELLATION_DOES_NOT_WORK);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.PIXEL_BUDS_SYMPTOM_TRANSPARENCY_DOES_NOT_WORK);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.PIXEL_BUDS_SYMPTOM_DO_NOT_RESPOND_TO_TAP_OR_SWIPE_GESTURES);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.PIXEL_BUDS_SYMPTOM_ASSISTANT_DOES_NOT_RESPOND_TO_TOUCH_OR_HOTWORD);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.PIXEL_BUDS_SYMPTOM_DO_NOT_CHARGE_WHEN_PLACED_IN_CASE);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, other);
        t.C((AttachmentRef) symptomBuilder.l());
        issueTypeList.B((BugReportDraft2) t.l());

        // Reboot, crash or device hang entry: three symptoms, then other. The first two have
        // clearLabel applied after setSymptom, which is the same extra step newFlaggedSymptom
        // adds. All three specific symptoms are in severeSymptoms.
        t = BugReportDraft2.defaultInstance.t();
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setKind((BugReportDraft2) t.b, IssueCategory.ANDROID_ISSUE_CATEGORY_REBOOT_CRASH_OR_DEVICE_HANG);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setPriority((BugReportDraft2) t.b, 1);
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.REBOOT_CRASH_OR_DEVICE_HANG_SYMPTOM_DEVICE_CRASHED_DURING_A_PHONE_CALL);
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.clearLabel((AttachmentRef) symptomBuilder.b);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.REBOOT_CRASH_OR_DEVICE_HANG_SYMPTOM_DEVICE_CRASHED_AFTER_A_PHONE_CALL_ENDED);
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.clearLabel((AttachmentRef) symptomBuilder.b);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.REBOOT_CRASH_OR_DEVICE_HANG_SYMPTOM_MULTIPLE_APPS_WERE_FROZEN_BUT_THE_DEVICE_DID_NOT_CRASH);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, other);
        t.C((AttachmentRef) symptomBuilder.l());
        issueTypeList.B((BugReportDraft2) t.l());

        // User restart entry: twelve specific symptoms, then other. The mobile and hotspot
        // symptoms go through newFlaggedSymptom, which adds clearLabel, and the rest go through
        // newSymptom. The app-hung, app-crash and not-responding symptoms are in severeSymptoms.
        t = BugReportDraft2.defaultInstance.t();
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setKind((BugReportDraft2) t.b, IssueCategory.ANDROID_ISSUE_CATEGORY_USER_RESTART);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setPriority((BugReportDraft2) t.b, 1);
        t.C(newSymptom(SymptomNameId.USER_RESTART_SYMPTOM_PHONE_SLUGGISH));
        t.C(newSymptom(SymptomNameId.USER_RESTART_SYMPTOM_WIFI_ISSUE));
        t.C(newFlaggedSymptom(SymptomNameId.USER_RESTART_SYMPTOM_MOBILE_ISSUE));
        t.C(newSymptom(SymptomNameId.USER_RESTART_SYMPTOM_GPS_ISSUE));
        t.C(newSymptom(SymptomNameId.USER_RESTART_SYMPTOM_APP_HUNG));
        t.C(newSymptom(SymptomNameId.USER_RESTART_SYMPTOM_APP_CRASH));
        t.C(newSymptom(SymptomNameId.USER_RESTART_SYMPTOM_CAMERA_ISSUE));
        t.C(newSymptom(SymptomNameId.USER_RESTART_SYMPTOM_BATTERY_ISSUE));
        t.C(newSymptom(SymptomNameId.USER_RESTART_SYMPTOM_BLUETOOTH_ISSUE));
        t.C(newFlaggedSymptom(SymptomNameId.USER_RESTART_SYMPTOM_HOTSPOT_ISSUE));
        t.C(newSymptom(SymptomNameId.USER_RESTART_SYMPTOM_DEVICE_NOT_RESPONDING));
        t.C(newSymptom(SymptomNameId.USER_RESTART_SYMPTOM_ACCIDENT_ISSUE));
        t.C(newSymptom(other));
        issueTypeList.B((BugReportDraft2) t.l());

        // Satellite entry: only a description, with no symptoms.
        t = BugReportDraft2.defaultInstance.t();
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setKind((BugReportDraft2) t.b, IssueCategory.ANDROID_ISSUE_CATEGORY_SATELLITE);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setPriority((BugReportDraft2) t.b, 1);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setDescription((BugReportDraft2) t.b, "1520172");
        issueTypeList.B((BugReportDraft2) t.l());

        // Slow performance entry: firstIndex 1010 and a title, with nine symptoms, then other. The
        // tablet entry for this kind uses 1009.
        t = BugReportDraft2.defaultInstance.t();
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setKind((BugReportDraft2) t.b, IssueCategory.ANDROID_ISSUE_CATEGORY_SLOW_PERFORMANCE);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setPriority((BugReportDraft2) t.b, 1);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setFirstIndex((BugReportDraft2) t.b, 1010);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setTitle((BugReportDraft2) t.b, "773351");
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.SLOW_PERF_SX_APPS_LAUNCH_SLOWLY);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.SLOW_PERF_SX_TRANSITION_ANIMATION_NOT_SMOOTH);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.SLOW_PERF_SX_SCREEN_SLOW_AFTER_TAPPING_POWER_BUTTON);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.SLOW_PERF_SX_SCREEN_SLOW_AFTER_FOLDING_OR_UNFOLDING);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.SLOW_PERF_SX_CAMERA_RESPONDS_SLOWLY);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.SLOW_PERF_SX_GAME_PERFORMANCE_SLOW);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.SLOW_PERF_SX_RESPONSES_TO_GESTURES_SLOW);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.SLOW_PERF_SX_SCROLLING_SLUGGISH_OR_CHOPPY);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.SLOW_PERF_SX_DEVICE_NOT_RESPOND);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, other);
        t.C((AttachmentRef) symptomBuilder.l());
        issueTypeList.B((BugReportDraft2) t.l());

        // Spelling, grammar, localization or inclusive language entry: firstIndex 1011 and
        // secondIndex 2006. It has a content-correction symptom and its own category-specific
        // other, and does not use the shared other.
        t = BugReportDraft2.defaultInstance.t();
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setKind((BugReportDraft2) t.b, IssueCategory.ANDROID_ISSUE_CATEGORY_SPELLING_GRAMMAR_LOCALIZATION_OR_INCLUSIVE_LANGUAGE);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setPriority((BugReportDraft2) t.b, 1);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setFirstIndex((BugReportDraft2) t.b, 1011);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setSecondIndex((BugReportDraft2) t.b, 2006);
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.SPELLING_GRAMMAR_LOCALIZATION_OR_INCLUSIVE_LANGUAGE_SYMPTOM_CONTENT_NEEDS_TO_BE_CORRECTED);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.SPELLING_GRAMMAR_LOCALIZATION_OR_INCLUSIVE_LANGUAGE_SYMPTOM_OTHER);
        t.C((AttachmentRef) symptomBuilder.l());
        issueTypeList.B((BugReportDraft2) t.l());

        // Touch and gesture entry: no index or title, with thirteen symptoms, then other.
        t = BugReportDraft2.defaultInstance.t();
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setKind((BugReportDraft2) t.b, IssueCategory.ANDROID_ISSUE_CATEGORY_TOUCH_GESTURE);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setPriority((BugReportDraft2) t.b, 1);
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.TOUCH_GESTURE_SYMPTOM_SWIPE_UP_GESTURE_FROM_BOTTOM_IS_NOT_WORKING);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.TOUCH_GESTURE_SYMPTOM_SWIPE_DOWN_GESTURE_FROM_TOP_IS_NOT_WORKING);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.TOUCH_GESTURE_SYMPTOM_SWIPE_BACK_GESTURE_IS_NOT_WORKING);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.TOUCH_GESTURE_SYMPTOM_MULTIPLE_SWIPE_GESTURES_ARE_NOT_WORKING);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.TOUCH_GESTURE_SYMPTOM_SCREEN_WAKES_UP_SLOWLY_AFTER_TAPPING);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.TOUCH_GESTURE_SYMPTOM_SCREEN_SHOWS_ALWAYS_ON_DISPLAY_NOT_THE_FULL_DISPLAY_WHEN_TAPPED);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.TOUCH_GESTURE_SYMPTOM_SCREEN_DOES_NOT_WAKE_UP_AFTER_TAPPING);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.TOUCH_GESTURE_SYMPTOM_DEVICE_DOES_NOT_RESPOND_TO_TOUCHES_OR_GESTURES_AT_THE_EDGE_OF_THE_SCREEN);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.TOUCH_GESTURE_SYMPTOM_DEVICE_DOES_NOT_RESPOND_TO_TOUCH_FOR_MULTIPLE_SCREENS_OR_APPS);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.TOUCH_GESTURE_SYMPTOM_UNINTENTIONAL_TAPS_OR_SCROLLS_HAPPEN_ON_THE_SCREEN);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.TOUCH_GESTURE_SYMPTOM_SLIDING_PAGES_REQUIRES_MULTIPLE_ATTEMPTS_OR_MORE_PRESSURE_SENSITIVITY_IS_TOO_LOW);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.TOUCH_GESTURE_SYMPTOM_LONG_PRESSES_ARE_INTERPRETED_AS_QUICK_TAPS);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.TOUCH_GESTURE_SYMPTOM_TAPS_ARE_MISINTERPRETED_AS_SWIPE_GESTURES);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, other);
        t.C((AttachmentRef) symptomBuilder.l());
        issueTypeList.B((BugReportDraft2) t.l());

        // User interface entry: firstIndex 1013 and secondIndex 2007, with other as its only
        // symptom.
        t = BugReportDraft2.defaultInstance.t();
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setKind((BugReportDraft2) t.b, IssueCategory.ANDROID_ISSUE_CATEGORY_USER_INTERFACE);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setPriority((BugReportDraft2) t.b, 1);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setFirstIndex((BugReportDraft2) t.b, 1013);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setSecondIndex((BugReportDraft2) t.b, 2007);
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, other);
        t.C((AttachmentRef) symptomBuilder.l());
        issueTypeList.B((BugReportDraft2) t.l());

        // Wi-Fi entry: secondIndex 2008 but no firstIndex written, with six symptoms, then other.
        t = BugReportDraft2.defaultInstance.t();
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setKind((BugReportDraft2) t.b, IssueCategory.ANDROID_ISSUE_CATEGORY_WIFI);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setPriority((BugReportDraft2) t.b, 1);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setSecondIndex((BugReportDraft2) t.b, 2008);
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.WI_FI_SYMPTOM_WIFI_DISCONNECTED_UNEXPECTEDLY);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.WI_FI_SYMPTOM_CANNOT_TURN_WIFI_ON_OR_OFF);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.WI_FI_SYMPTOM_CANNOT_TURN_HOTSPOT_ON_OR_OFF);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.WI_FI_SYMPTOM_COULD_NOT_CONNECT_A_DEVICE_TO_THE_HOTSPOT);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.WI_FI_SYMPTOM_CONNECTED_DEVICE_HAD_NO_DATA_VIA_THE_HOTSPOT);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, SymptomNameId.WI_FI_SYMPTOM_DEVICE_DID_NOT_SWITCH_DATA_BETWEEN_WIFI_AND_MOBILE_NETWORK);
        t.C((AttachmentRef) symptomBuilder.l());
        symptomBuilder = AttachmentRef.defaultInstance.t();
        if (!symptomBuilder.b.I()) {
            symptomBuilder.o();
        }
        AttachmentRef.setSymptom((AttachmentRef) symptomBuilder.b, other);
        t.C((AttachmentRef) symptomBuilder.l());
        issueTypeList.B((BugReportDraft2) t.l());

        // The last entry, ANDROID_ISSUE_CATEGORY_OTHER_ISSUE, has only a kind and priority 1, like
        // the closing entry of the tablet list.
        t = BugReportDraft2.defaultInstance.t();
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setKind((BugReportDraft2) t.b, IssueCategory.ANDROID_ISSUE_CATEGORY_OTHER_ISSUE);
        if (!t.b.I()) {
            t.o();
        }
        BugReportDraft2.setPriority((BugReportDraft2) t.b, 1);
        issueTypeList.B((BugReportDraft2) t.l());
        // issueTypeList.l() is returned only after every entry has gone through B. The static
        // block stores the result in legacyIssueTypes.
        return (ChildItemListMessage) issueTypeList.l();
    }

    /**
     * Creates an AttachmentRef whose code is the symptom's symptomId, with bit 1 of bitField0 set
     * alongside it. Nothing else is written. A null symptom throws NullPointerException at
     * symptom.symptomId.
     */
    private static AttachmentRef newSymptom(SymptomNameId symptom) {
        hzp t = AttachmentRef.defaultInstance.t();
        if (!t.b.I()) {
            t.o();
        }
        AttachmentRef o = (AttachmentRef) t.b;
        o.code = symptom.symptomId;
        o.bitField0 |= 1;
        return (AttachmentRef) t.l();
    }

    /**
     * Writes the same code and bit 1 as newSymptom, then applies clearLabel to the builder's
     * current b. The reboot entry performs these steps inline, while the user restart entry uses
     * this helper for two of its symptoms.
     */
    private static AttachmentRef newFlaggedSymptom(SymptomNameId symptom) {
        hzp t = AttachmentRef.defaultInstance.t();
        if (!t.b.I()) {
            t.o();
        }
        AttachmentRef o = (AttachmentRef) t.b;
        o.code = symptom.symptomId;
        o.bitField0 |= 1;
        // The guard is repeated before clearLabel, as before every other write in this class, and
        // clearLabel receives b as re-read afterwards.
        if (!t.b.I()) {
            t.o();
        }
        AttachmentRef.clearLabel((AttachmentRef) t.b);
        return (AttachmentRef) t.l();
    }

    /**
     * Maps a title code to a string resource ID by switching on code - 1, so each case label is
     * one below the code it serves. For example, code 1003 reaches case 1002 and gives 2131951767,
     * and code 2008 reaches case 2007 and gives 2131951779. Codes 1005 and 1012 reach the missing
     * cases 1004 and 1011 and give 0, as does code 1, which reaches 0.
     */
    private static int getResIdForCode(int code) {
        // The subtraction is plain int arithmetic. Integer.MIN_VALUE wraps to Integer.MAX_VALUE
        // and falls to default like any other unlisted value.
        return switch (code - 1) {
            case 1001 -> 2131951766;
            case 1002 -> 2131951767;
            case 1003 -> 2131951768;
            case 1005 -> 2131951770;
            case 1006 -> 2131951771;
            case 1007 -> 2131951772;
            case 1008 -> 2131951780;
            case 1009 -> 2131951781;
            case 1010 -> 2131951782;
            case 1012 -> 2131951784;
            case 2001 -> 2131951773;
            case 2002 -> 2131951774;
            case 2003 -> 2131951775;
            case 2004 -> 2131951776;
            case 2005 -> 2131951777;
            case 2006 -> 2131951778;
            case 2007 -> 2131951779;
            case 3001 -> 2131951783;
            // getIssueTitle turns this 0 into an empty title without calling Resources.
            default -> 0;
        };
    }
}

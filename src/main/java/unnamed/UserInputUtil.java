/*
 * Classifies, builds, formats and stores issue reports through static methods that take
 * IssueReport values. Most predicates read the status number through IssueStatus.forNumber, turn
 * an unknown number into UNRECOGNIZED, and combine the result with feature flags and report
 * fields. Many build on one another; isRetryable, for example, calls isPrimaryCategoryEligible,
 * isSpecialEligible and isSpecialOrAutomatic. createUserInput stamps a new report with a start
 * time and an id, and createUserInputWithType adds a type and, for type 5, cross-device fields.
 * updateUserInput and deleteUserInput write through DatabaseHelper and tell ChangeNotifier only
 * when the write succeeds, and the static logger is the only shared state.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * All members are static, so callers use the class name and no instance holds state.
 */
public final class UserInputUtil {
    /**
     * Shared by createUserInputWithType, updateUserInput and deleteUserInput for their log lines.
     */
    public static final geb logger = geb.k("com/google/android/apps/betterbug/util/UserInputs");

    /**
     * Returns true when the decoded platformState code is 3 or 4, and false for 0 or any other
     * code. For example, code 4 fails the first test, passes both halves of the second, and
     * reaches the final true.
     */
    public static boolean isSupportedPlatformState(IssueReport issueReport) {
        int code = ErrorLogUtil.decodeState(issueReport.platformState);
        if (code != 0 && code == 3) {
            return true;
        }
        // Decodes the same field again, so the result matches the first call's.
        int code2 = ErrorLogUtil.decodeState(issueReport.platformState);
        if (code2 == 0 || code2 != 4) {
            return false;
        }
        return true;
    }

    /**
     * Covers open cross-device reports on the secondary path: isSecondaryEligible must hold while
     * the status is none of COMPLETED, FIXED, CLOSED or DUPLICATED.
     */
    public static boolean isActiveUnresolved(IssueReport userInput) {
        return isSecondaryEligible(userInput) && !isResolved(userInput);
    }

    /**
     * Package-private. It needs the setup-wizard bug report flag and an androidCategory that
     * matches the setup, backup or restore category name from resources. Then it is true only if
     * some ccList attachment's fileName starts with "setup_", so an empty ccList gives false.
     */
    static boolean isSetupBackupOrRestore(Context context, IssueReport userInput) {
        if (SetupWizardHolder.isSetupWizardBugreportEnabled() && IssueCatalog.matchesCategoryName(userInput.androidCategory, context.getResources(), IssueCategory.ANDROID_ISSUE_CATEGORY_SETUP_BACKUP_OR_RESTORE)) {
            for (Attachment attachment : userInput.ccList) {
                if (attachment.fileName.startsWith("setup_")) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * True for DRAFT, IN_TRANSIT, QUEUED, QUEUED_SCOTTY, PENDING_SCOTTY, BUGREPORT_PENDING,
     * TEST_PENDING, CAPTURING and RECORDING; every other status, UNRECOGNIZED included, gives
     * false. Each level reads the status anew, and the first match climbs out to one of the two
     * final true returns. isActive and isInProgress narrow this set, and canRetryUpload widens it
     * with FAILED.
     */
    public static boolean isPendingUpload(IssueReport userInput) {
        IssueStatus forNumber = IssueStatus.forNumber(userInput.status);
        if (forNumber == null) {
            forNumber = IssueStatus.UNRECOGNIZED;
        }
        if (forNumber != IssueStatus.DRAFT) {
            IssueStatus forNumber2 = IssueStatus.forNumber(userInput.status);
            if (forNumber2 == null) {
                forNumber2 = IssueStatus.UNRECOGNIZED;
            }
            if (forNumber2 != IssueStatus.IN_TRANSIT) {
                IssueStatus forNumber3 = IssueStatus.forNumber(userInput.status);
                if (forNumber3 == null) {
                    forNumber3 = IssueStatus.UNRECOGNIZED;
                }
                if (forNumber3 != IssueStatus.QUEUED) {
                    IssueStatus forNumber4 = IssueStatus.forNumber(userInput.status);
                    if (forNumber4 == null) {
                        forNumber4 = IssueStatus.UNRECOGNIZED;
                    }
                    if (forNumber4 != IssueStatus.QUEUED_SCOTTY) {
                        IssueStatus forNumber5 = IssueStatus.forNumber(userInput.status);
                        if (forNumber5 == null) {
                            forNumber5 = IssueStatus.UNRECOGNIZED;
                        }
                        if (forNumber5 != IssueStatus.PENDING_SCOTTY) {
                            IssueStatus forNumber6 = IssueStatus.forNumber(userInput.status);
                            if (forNumber6 == null) {
                                forNumber6 = IssueStatus.UNRECOGNIZED;
                            }
                            if (forNumber6 != IssueStatus.BUGREPORT_PENDING) {
                                IssueStatus forNumber7 = IssueStatus.forNumber(userInput.status);
                                if (forNumber7 == null) {
                                    forNumber7 = IssueStatus.UNRECOGNIZED;
                                }
                                if (forNumber7 != IssueStatus.TEST_PENDING) {
                                    IssueStatus forNumber8 = IssueStatus.forNumber(userInput.status);
                                    if (forNumber8 == null) {
                                        forNumber8 = IssueStatus.UNRECOGNIZED;
                                    }
                                    if (forNumber8 != IssueStatus.CAPTURING) {
                                        IssueStatus forNumber9 = IssueStatus.forNumber(userInput.status);
                                        if (forNumber9 == null) {
                                            forNumber9 = IssueStatus.UNRECOGNIZED;
                                        }
                                        // Reached only after the status has missed all eight
                                        // earlier statuses, so RECORDING is the last chance for
                                        // true.
                                        if (forNumber9 != IssueStatus.RECORDING) {
                                            return false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return true;
        }
        return true;
    }

    /** Queued means waiting for the uploader: QUEUED or QUEUED_SCOTTY, the statuses that it uploads. */
    public static boolean isQueued(IssueReport userInput) {
        // Unlike the other checks, this one does not map the null from an unknown status number;
        // null equals neither constant, so the result is still false.
        IssueStatus status = IssueStatus.forNumber(userInput.status);
        return status == IssueStatus.QUEUED || status == IssueStatus.QUEUED_SCOTTY;
    }

    /**
     * The resolved set is COMPLETED, FIXED, CLOSED and DUPLICATED; anything else, unknown numbers
     * included, is unresolved. isActiveUnresolved, isUnsentAndUnresolved, isOpenInProgress,
     * isResolvedWithLink and isFinishedAndAccepted all build on this set.
     */
    public static boolean isResolved(IssueReport userInput) {
        IssueStatus forNumber = IssueStatus.forNumber(userInput.status);
        if (forNumber == null) {
            forNumber = IssueStatus.UNRECOGNIZED;
        }
        if (forNumber != IssueStatus.COMPLETED) {
            IssueStatus forNumber2 = IssueStatus.forNumber(userInput.status);
            if (forNumber2 == null) {
                forNumber2 = IssueStatus.UNRECOGNIZED;
            }
            if (forNumber2 != IssueStatus.FIXED) {
                IssueStatus forNumber3 = IssueStatus.forNumber(userInput.status);
                if (forNumber3 == null) {
                    forNumber3 = IssueStatus.UNRECOGNIZED;
                }
                if (forNumber3 != IssueStatus.CLOSED) {
                    IssueStatus forNumber4 = IssueStatus.forNumber(userInput.status);
                    if (forNumber4 == null) {
                        forNumber4 = IssueStatus.UNRECOGNIZED;
                    }
                    if (forNumber4 != IssueStatus.DUPLICATED) {
                        return false;
                    }
                    return true;
                }
            }
            return true;
        }
        return true;
    }

    /**
     * The link comes from getReportLink, which returns actualText for ATTACH_EXISTING reports and
     * buildName for all others. TextUtils.isEmpty treats both null and "" as no link.
     */
    public static boolean isResolvedWithLink(IssueReport userInput) {
        return isResolved(userInput) && !TextUtils.isEmpty(getReportLink(userInput));
    }

    /**
     * Only reports that pass isLocalOnly (internal feature, crossDevice set, externalReport clear)
     * can qualify; among those, the status must be DRAFT and the locked flag clear.
     */
    public static boolean isEditableDraft(IssueReport userInput) {
        if (isLocalOnly(userInput)) {
            IssueStatus forNumber = IssueStatus.forNumber(userInput.status);
            if (forNumber == null) {
                forNumber = IssueStatus.UNRECOGNIZED;
            }
            return forNumber == IssueStatus.DRAFT && !userInput.locked;
        }
        return false;
    }

    /**
     * Whether a draft holds anything worth keeping: a title, a description or an attachment. A
     * draft opened from a card is kept even when empty.
     */
    public static boolean hasUserContent(IssueReport userInput, boolean enterFromCard) {
        // The tests run left to right, so when enterFromCard is true no field of the report is
        // read.
        return enterFromCard || !userInput.actualText.isEmpty() || !userInput.description.isEmpty()
            || userInput.ccList.size() > 0;
    }

    /**
     * Needs a cross-device issue UUID; with an empty one the answer is false whatever the source.
     * A source code of 5 is enough on its own, and any other code, 0 for unset included, falls
     * back to isPrimaryCategoryEligible.
     */
    public static boolean isSubmittable(IssueReport userInput) {
        if (!userInput.crossDeviceIssueUuid.isEmpty()) {
            int source = CodeUtil.frequencyValue(userInput.reportSource);
            if (source == 0 || source != 5) {
                return isPrimaryCategoryEligible(userInput);
            }
            return true;
        }
        return false;
    }

    /**
     * True when the device type code is 8, 10, 12, 14 or 16, or the source code is 7;
     * isAlternateCategoryEligible runs the same test with the odd codes. The unset source 0
     * becomes 1, which fails the test against 7 just as 0 would. For example, device type 9 with
     * source 7 fails the four early checks; at the last check the first half holds but the source
     * equals 7, so the result is true.
     */
    public static boolean isPrimaryCategoryEligible(IssueReport userInput) {
        if (!userInput.crossDeviceIssueUuid.isEmpty()) {
            int source = CodeUtil.frequencyValue(userInput.reportSource);
            if (source == 0) {
                source = 1;
            }
            int deviceType = CodeUtil.toCode(userInput.crossDeviceType);
            if (deviceType != 0 && deviceType == 8) {
                return true;
            }
            int deviceType2 = CodeUtil.toCode(userInput.crossDeviceType);
            if (deviceType2 != 0 && deviceType2 == 10) {
                return true;
            }
            int deviceType3 = CodeUtil.toCode(userInput.crossDeviceType);
            if (deviceType3 != 0 && deviceType3 == 12) {
                return true;
            }
            int deviceType4 = CodeUtil.toCode(userInput.crossDeviceType);
            if (deviceType4 != 0 && deviceType4 == 14) {
                return true;
            }
            int deviceType5 = CodeUtil.toCode(userInput.crossDeviceType);
            // Reached with any device code other than 8, 10, 12 or 14; it returns false unless the
            // code is 16 or the source is 7.
            if ((deviceType5 == 0 || deviceType5 != 16) && source != 7) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * With a non-empty UUID, source code 5 returns true at once. Otherwise the report must be
     * primary-eligible or pass isSpecialEligible, and must not pass isSpecialOrAutomatic. For
     * example, a companion report with companionPending set fails that last test and gives false.
     */
    public static boolean isRetryable(IssueReport userInput) {
        if (!userInput.crossDeviceIssueUuid.isEmpty()) {
            int source = CodeUtil.frequencyValue(userInput.reportSource);
            if (source == 0 || source != 5) {
                if (isPrimaryCategoryEligible(userInput) || isSpecialEligible(userInput)) {
                    return !isSpecialOrAutomatic(userInput);
                }
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Same shape as isSubmittable, with source code 4 as the shortcut and
     * isAlternateCategoryEligible as the fallback.
     */
    public static boolean isSecondaryEligible(IssueReport userInput) {
        if (!userInput.crossDeviceIssueUuid.isEmpty()) {
            int source = CodeUtil.frequencyValue(userInput.reportSource);
            if (source == 0 || source != 4) {
                return isAlternateCategoryEligible(userInput);
            }
            return true;
        }
        return false;
    }

    /**
     * Mirrors isPrimaryCategoryEligible: true for device type codes 7, 9, 11, 13 or 15, or for
     * source code 6, and only when the cross-device issue UUID is non-empty.
     */
    public static boolean isAlternateCategoryEligible(IssueReport userInput) {
        if (!userInput.crossDeviceIssueUuid.isEmpty()) {
            int source = CodeUtil.frequencyValue(userInput.reportSource);
            if (source == 0) {
                source = 1;
            }
            int deviceType = CodeUtil.toCode(userInput.crossDeviceType);
            if (deviceType != 0 && deviceType == 7) {
                return true;
            }
            int deviceType2 = CodeUtil.toCode(userInput.crossDeviceType);
            if (deviceType2 != 0 && deviceType2 == 9) {
                return true;
            }
            int deviceType3 = CodeUtil.toCode(userInput.crossDeviceType);
            if (deviceType3 != 0 && deviceType3 == 11) {
                return true;
            }
            int deviceType4 = CodeUtil.toCode(userInput.crossDeviceType);
            if (deviceType4 != 0 && deviceType4 == 13) {
                return true;
            }
            int deviceType5 = CodeUtil.toCode(userInput.crossDeviceType);
            // Any device code other than 7, 9, 11 or 13 ends here; the result is false unless the
            // code is 15 or the source is 6.
            if ((deviceType5 == 0 || deviceType5 != 15) && source != 6) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Widens isSecondaryEligible. Besides source code 4 and the alternate device codes, a report
     * that passes isLocalOnlyVariant (internal feature, crossDevice and externalReport all set)
     * also counts. An empty UUID still gives false.
     */
    public static boolean isSupportedIssue(IssueReport userInput) {
        if (!userInput.crossDeviceIssueUuid.isEmpty()) {
            int source = CodeUtil.frequencyValue(userInput.reportSource);
            if (source == 0 || source != 4) {
                return isAlternateCategoryEligible(userInput) || isLocalOnlyVariant(userInput);
            }
            return true;
        }
        return false;
    }

    /**
     * Either path is enough. canShowRetry does not look at the UUID, so a report with an empty
     * UUID can still pass through it.
     */
    public static boolean canShowAction(IssueReport userInput) {
        return isSubmittable(userInput) || canShowRetry(userInput);
    }

    /**
     * Equals isSpecialEligible plus the companionPending flag, so every report that passes here
     * also passes isSpecialEligible.
     */
    public static boolean isSpecialReport(IssueReport userInput) {
        return CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithCompanionApp() && userInput.crossDevice && userInput.companionAppReport && !userInput.externalReport && userInput.companionPending;
    }

    /**
     * isSpecialAutoVariant itself requires isSpecialReport, so with a non-empty UUID the result
     * equals isSpecialReport; the UUID test is the only added condition.
     */
    public static boolean isSpecialOrAutomatic(IssueReport userInput) {
        if (!userInput.crossDeviceIssueUuid.isEmpty()) {
            return isSpecialReport(userInput) || isSpecialAutoVariant(userInput);
        }
        return false;
    }

    /**
     * A report with any entry in tagsList gives false; with none, the answer is whether its status
     * lies outside the resolved set.
     */
    public static boolean isUnsentAndUnresolved(IssueReport userInput) {
        if (userInput.tagsList.isEmpty()) {
            return !isResolved(userInput);
        }
        return false;
    }

    /**
     * Companion reports still waiting on the companion (isSpecialReport) are never retried here.
     * For the rest, any isPendingUpload status or FAILED gives true; for example, COMPLETED gives
     * false and DRAFT gives true.
     */
    public static boolean canRetryUpload(IssueReport userInput) {
        if (!isSpecialReport(userInput)) {
            if (!isPendingUpload(userInput)) {
                IssueStatus forNumber = IssueStatus.forNumber(userInput.status);
                if (forNumber == null) {
                    forNumber = IssueStatus.UNRECOGNIZED;
                }
                if (forNumber != IssueStatus.FAILED) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * A resolved report skips the chain and gets false from the final line. An unresolved one gets
     * true when its status is IN_TRANSIT, BUGREPORT_PENDING, TEST_PENDING, CAPTURING, RECORDING,
     * QUEUED_SCOTTY, PENDING_SCOTTY, AI_ANALYSIS_PENDING or HUMAN_REVIEW_PENDING, or when
     * companionPending is set. For example, QUEUED without companionPending returns false at the
     * innermost test, while QUEUED with companionPending falls through to true.
     */
    public static boolean isOpenInProgress(IssueReport userInput) {
        if (!isResolved(userInput)) {
            IssueStatus forNumber = IssueStatus.forNumber(userInput.status);
            if (forNumber == null) {
                forNumber = IssueStatus.UNRECOGNIZED;
            }
            if (forNumber != IssueStatus.IN_TRANSIT) {
                IssueStatus forNumber2 = IssueStatus.forNumber(userInput.status);
                if (forNumber2 == null) {
                    forNumber2 = IssueStatus.UNRECOGNIZED;
                }
                if (forNumber2 != IssueStatus.BUGREPORT_PENDING) {
                    IssueStatus forNumber3 = IssueStatus.forNumber(userInput.status);
                    if (forNumber3 == null) {
                        forNumber3 = IssueStatus.UNRECOGNIZED;
                    }
                    if (forNumber3 != IssueStatus.TEST_PENDING) {
                        IssueStatus forNumber4 = IssueStatus.forNumber(userInput.status);
                        if (forNumber4 == null) {
                            forNumber4 = IssueStatus.UNRECOGNIZED;
                        }
                        if (forNumber4 != IssueStatus.CAPTURING) {
                            IssueStatus forNumber5 = IssueStatus.forNumber(userInput.status);
                            if (forNumber5 == null) {
                                forNumber5 = IssueStatus.UNRECOGNIZED;
                            }
                            if (forNumber5 != IssueStatus.RECORDING) {
                                IssueStatus forNumber6 = IssueStatus.forNumber(userInput.status);
                                if (forNumber6 == null) {
                                    forNumber6 = IssueStatus.UNRECOGNIZED;
                                }
                                if (forNumber6 != IssueStatus.QUEUED_SCOTTY) {
                                    IssueStatus forNumber7 = IssueStatus.forNumber(userInput.status);
                                    if (forNumber7 == null) {
                                        forNumber7 = IssueStatus.UNRECOGNIZED;
                                    }
                                    if (forNumber7 != IssueStatus.PENDING_SCOTTY) {
                                        IssueStatus forNumber8 = IssueStatus.forNumber(userInput.status);
                                        if (forNumber8 == null) {
                                            forNumber8 = IssueStatus.UNRECOGNIZED;
                                        }
                                        if (forNumber8 != IssueStatus.AI_ANALYSIS_PENDING) {
                                            IssueStatus forNumber9 = IssueStatus.forNumber(userInput.status);
                                            if (forNumber9 == null) {
                                                forNumber9 = IssueStatus.UNRECOGNIZED;
                                            }
                                            // The companionPending flag rescues any unresolved
                                            // status that missed every listed one, even DRAFT or
                                            // QUEUED.
                                            if (forNumber9 != IssueStatus.HUMAN_REVIEW_PENDING && !userInput.companionPending) {
                                                return false;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every path that reaches here either skipped the chain because the report is resolved,
        // giving false, or passed through it unresolved, giving true.
        return !isResolved(userInput);
    }

    public static boolean isFinishedAndAccepted(IssueReport userInput) {
        // The flag is checked first, so with it off neither the status nor the platform state is
        // read. Otherwise both the resolved set and a platform state code of 3 or 4 are needed.
        return FeatureFlags.isResolvedPlatformStateEnabled() && isResolved(userInput) && isSupportedPlatformState(userInput);
    }

    /** The tries that a report's retry code allows: the code itself, at least one. */
    public static int toRetryPolicy(int code) {
        // Math.max turns zero and negative codes into 1; for example, -2 gives 1, 0 gives 1 and 3
        // stays 3.
        return Math.max(code, 1);
    }

    /**
     * Four gates must pass first: the component override is enabled, the report is not
     * cross-device, it is not manual per isManualReport, and it is not excluded from tracking. The
     * type must then be FILE_NEW_BUG, ANDROID_ISSUE, APP_ISSUE or FEATURE_REQUEST, and finally the
     * report's stepsText must be among the override's opt-in component values.
     */
    public static boolean isTrackedIssue(IssueReport userInput) {
        if (ComponentOverrideHolder.INSTANCE.get().isOverrideEnabled() && !userInput.crossDevice && !isManualReport(userInput) && !userInput.excludedFromTracking) {
            IssueType type = IssueType.forNumber(userInput.issueType);
            if (type == null) {
                type = IssueType.UNRECOGNIZED;
            }
            if (type != IssueType.FILE_NEW_BUG) {
                IssueType type2 = IssueType.forNumber(userInput.issueType);
                if (type2 == null) {
                    type2 = IssueType.UNRECOGNIZED;
                }
                if (type2 != IssueType.ANDROID_ISSUE) {
                    IssueType type3 = IssueType.forNumber(userInput.issueType);
                    if (type3 == null) {
                        type3 = IssueType.UNRECOGNIZED;
                    }
                    if (type3 != IssueType.APP_ISSUE) {
                        IssueType type4 = IssueType.forNumber(userInput.issueType);
                        if (type4 == null) {
                            type4 = IssueType.UNRECOGNIZED;
                        }
                        if (type4 != IssueType.FEATURE_REQUEST) {
                            return false;
                        }
                    }
                }
            }
            return ComponentOverrideHolder.INSTANCE.get().getOptInComponents().values.contains(userInput.stepsText);
        }
        return false;
    }

    public static void updateUserInput(DatabaseHelper databaseHelper, ChangeNotifier changeNotifier, IssueReport userInput) {
        // The change event goes out only when saveUserInput reports success. The method returns
        // normally either way, so the outcome shows only in the log and in whether an event was
        // sent.
        if (databaseHelper.saveUserInput(userInput)) {
            changeNotifier.notifyChange(BugUserInputChange.fromUserInput(userInput));
            logger.d().i("com/google/android/apps/betterbug/util/UserInputs", "updateUserInputInDatabase", 775, "UserInputs.java").q("Updated user input in database");
            return;
        }
        logger.e().i("com/google/android/apps/betterbug/util/UserInputs", "updateUserInputInDatabase", 777, "UserInputs.java").q("Failed to update user input in database");
    }

    /**
     * Maps issue types 2 to 5 onto 1 to 4, each number less one; for example, 4 has offset 2 and
     * returns 3. Any other type, below 2 or above 5, throws IllegalArgumentException naming the
     * type through CodeUtil.issueTypeName. getIssueTypeName accepts the same range.
     */
    public static int mapIssueCategory(int issueType) {
        int offset = issueType - 2;
        if (offset != 0) {
            if (offset != 1) {
                if (offset != 2) {
                    if (offset != 3) {
                        String typeName = CodeUtil.issueTypeName(issueType);
                        throw new IllegalArgumentException("Unknown issue type: ".concat(typeName));
                    }
                    return 4;
                }
                return 3;
            }
            return 2;
        }
        return 1;
    }

    /**
     * Frequency 2 gives an empty string, 3 to 7 each give their own string resource, and every
     * other value throws IllegalArgumentException. For example, 7 has offset 5 and reaches the
     * innermost resource lookup.
     */
    public static String getReproFrequencyText(Context context, int frequency) {
        int offset = frequency - 2;
        if (offset != 0) {
            if (offset != 1) {
                if (offset != 2) {
                    if (offset != 3) {
                        if (offset != 4) {
                            if (offset == 5) {
                                return context.getString(2131952391);
                            }
                            throw new IllegalArgumentException("Illegal argument in reproFrequency");
                        }
                        return context.getString(2131952443);
                    }
                    return context.getString(2131952555);
                }
                return context.getString(2131953003);
            }
            return context.getString(2131953062);
        }
        return "";
    }

    /**
     * Severity 2 gives an empty string, 3 to 8 each pick a string resource, and any other value
     * throws IllegalArgumentException. Offset 5, which is severity 7, is tested last, after offset
     * 6 has been ruled out, so its lookup sits at the end of the method.
     */
    public static String getSeverityText(Context context, int severity) {
        int offset = severity - 2;
        if (offset == 0) {
            return "";
        }
        if (offset == 1) {
            return context.getString(2131952354);
        }
        if (offset == 2) {
            return context.getString(2131952921);
        }
        if (offset == 3) {
            return context.getString(2131952706);
        }
        if (offset == 4) {
            return context.getString(2131952821);
        }
        if (offset != 5) {
            if (offset == 6) {
                return context.getString(2131952454);
            }
            throw new IllegalArgumentException("Illegal argument in severity");
        }
        return context.getString(2131952610);
    }

    /**
     * Uses the same offsets as mapIssueCategory: 2 gives an empty name, 3 "Java crash", 4 "Native
     * crash" and 5 "ANR". Anything else throws with the CodeUtil.issueTypeName text.
     */
    public static String getIssueTypeName(int issueType) {
        int offset = issueType - 2;
        if (offset != 0) {
            if (offset != 1) {
                if (offset != 2) {
                    if (offset != 3) {
                        String typeName = CodeUtil.issueTypeName(issueType);
                        throw new IllegalArgumentException("Unknown issue type: ".concat(typeName));
                    }
                    return "ANR";
                }
                return "Native crash";
            }
            return "Java crash";
        }
        return "";
    }

    /**
     * Returns 0, 1 or 2. A fixedVersionId code of 3 gives 2 before the status is read, and code 6
     * gives 1 with the action-required flag on or 0 with it off. Other codes fall through to a
     * switch on the status ordinal, which ties the result to the declaration order of the
     * IssueStatus constants, so reordering them changes the answer.
     */
    public static int getUploadState(IssueReport userInput) {
        int resolution = CodeUtil.toCode(userInput.fixedVersionId);
        if (resolution == 0 || resolution != 3) {
            int resolution2 = CodeUtil.toCode(userInput.fixedVersionId);
            if (resolution2 == 0 || resolution2 != 6) {
                IssueStatus forNumber = IssueStatus.forNumber(userInput.status);
                if (forNumber == null) {
                    forNumber = IssueStatus.UNRECOGNIZED;
                }
                switch (forNumber.ordinal()) {
                    case 0:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 9:
                    case 10:
                    case 12:
                    case 13:
                    case 14:
                        return 2;
                    case 1:
                        // Ordinal 1 gives 1 only when isCompletedAndEligible holds and the report
                        // is not assigned; otherwise it gives 0.
                        return (!isCompletedAndEligible(userInput) || userInput.assigned) ? 0 : 1;
                    case 6:
                    case 7:
                    case 8:
                        return 0;
                    case 11:
                    // Ordinals 11 and 15 follow the same flag rule as fixedVersionId code 6.
                    case 15:
                        if (FeatureFlags.isActionRequiredEnabled()) {
                            return 1;
                        }
                        return 0;
                    // Any ordinal not listed, 16 or above for instance, throws with the status
                    // name, so callers must expect IllegalArgumentException.
                    default:
                        IssueStatus forNumber2 = IssueStatus.forNumber(userInput.status);
                        if (forNumber2 == null) {
                            forNumber2 = IssueStatus.UNRECOGNIZED;
                        }
                        throw new IllegalArgumentException("Illegal userInput status: " + forNumber2.name());
                }
            }
            return FeatureFlags.isActionRequiredEnabled() ? 1 : 0;
        }
        return 2;
    }

    /**
     * Applies isAutomatic to the IssueReport that the builder's l() returns; a result that is not
     * an IssueReport fails the cast with ClassCastException.
     */
    public static boolean isSupportedBuilder(hzp issueReportBuilder) {
        return isAutomatic((IssueReport) issueReportBuilder.l());
    }

    /**
     * The report's fields refine FILE_NEW_BUG: a non-empty languageName makes it APP_ISSUE, and
     * otherwise crossDevice picks CROSS_DEVICE_ISSUE over ANDROID_ISSUE. Every other type comes
     * back unchanged and an unknown number as UNRECOGNIZED, so the result is never null.
     */
    public static IssueType getIssueCategory(IssueReport userInput) {
        IssueType type = IssueType.forNumber(userInput.issueType);
        if (type == null) {
            type = IssueType.UNRECOGNIZED;
        }
        if (type.equals(IssueType.FILE_NEW_BUG)) {
            if (userInput.languageName.isEmpty()) {
                if (userInput.crossDevice) {
                    return IssueType.CROSS_DEVICE_ISSUE;
                }
                return IssueType.ANDROID_ISSUE;
            }
            return IssueType.APP_ISSUE;
        }
        IssueType type2 = IssueType.forNumber(userInput.issueType);
        if (type2 == null) {
            return IssueType.UNRECOGNIZED;
        }
        return type2;
    }

    /**
     * Reads the whole array from offset 0. A parse failure surfacing as iag is rethrown as
     * IllegalArgumentException with the caught exception as its cause, so callers see only an
     * unchecked exception. A null array throws NullPointerException at bytes.length.
     */
    public static IssueReport parseUserInput(byte[] bytes) {
        try {
            hzj registry = hzj.a;
            hzv message = hzv.v(IssueReport.defaultInstance, bytes, 0, bytes.length, registry);
            hzv.J(message);
            return (IssueReport) message;
        } catch (iag e) {
            throw new IllegalArgumentException("Malformed UserInput", e);
        }
    }

    /**
     * Integer division cuts the millisecond time to whole seconds before it is stored as
     * startTime; for example, 1,500 ms gives 1 second and -1,500 ms gives -1. The same guard on
     * builder.b precedes every write into a builder below.
     */
    public static IssueReport createUserInput(long timeMillis) {
        hzp builder = IssueReport.defaultInstance.t();
        ibt defaultTimestamp = ibt.a;
        hzp timestampBuilder = defaultTimestamp.t();
        if (!timestampBuilder.b.I()) {
            timestampBuilder.o();
        }
        long seconds = timeMillis / 1000;
        ((ibt) timestampBuilder.b).seconds = seconds;
        ibt timestamp = (ibt) timestampBuilder.l();
        if (!builder.b.I()) {
            builder.o();
        }
        IssueReport issueReport = (IssueReport) builder.b;
        timestamp.getClass();
        issueReport.startTime = timestamp;
        // Bit 1 of bitField0 records that startTime is set; the check on the built report's
        // bitField0 below tests that same bit.
        issueReport.bitField0 |= 1;
        // This intermediate build only feeds the id. The builder keeps collecting, and the report
        // returned at the end is built again after titleText and the flag are set.
        IssueReport userInput = (IssueReport) builder.l();
        ewk.aw(1 == (userInput.bitField0 & 1));
        // The id is the creation time in seconds followed by a random UUID.
        String id = (userInput.startTime != null ? userInput.startTime : defaultTimestamp).seconds + UUID.randomUUID().toString();
        if (!builder.b.I()) {
            builder.o();
        }
        ((IssueReport) builder.b).titleText = id;
        // createdWithFlag is set only while the creation flag is on; otherwise it keeps the
        // default instance's value.
        if (FeatureFlags.isCreationFlagEnabled()) {
            if (!builder.b.I()) {
                builder.o();
            }
            ((IssueReport) builder.b).createdWithFlag = true;
        }
        return (IssueReport) builder.l();
    }

    /**
     * Starts from createUserInput's report, so the start time and id are already in place, and
     * copies it into a fresh builder before setting issueType. Only type 5 also sets crossDevice,
     * a new random crossDeviceIssueUuid, and reportSource from CodeUtil.sourceNumber(3). Every
     * other type leaves those fields as createUserInput left them.
     */
    public static IssueReport createUserInputWithType(long timeMillis, int issueType) {
        logger.d().i("com/google/android/apps/betterbug/util/UserInputs", "newInstanceWithType", 93, "UserInputs.java").r("initiate new instance with type: %d", issueType);
        IssueReport userInput = createUserInput(timeMillis);
        hzp protoBuilder = (hzp) userInput.a(5, null);
        protoBuilder.r(userInput);
        if (!protoBuilder.b.I()) {
            protoBuilder.o();
        }
        IssueReport issueReport = (IssueReport) protoBuilder.b;
        iaa listFactory = IssueReport.listFactory;
        issueReport.issueType = issueType;
        if (issueType == 5) {
            if (!protoBuilder.b.I()) {
                protoBuilder.o();
            }
            ((IssueReport) protoBuilder.b).crossDevice = true;
            String uuid = UUID.randomUUID().toString();
            if (!protoBuilder.b.I()) {
                protoBuilder.o();
            }
            IssueReport issueReport2 = (IssueReport) protoBuilder.b;
            uuid.getClass();
            // With this UUID non-empty, the UUID test at the top of isSubmittable, isRetryable,
            // isSecondaryEligible and the other cross-device predicates passes.
            issueReport2.crossDeviceIssueUuid = uuid;
            if (!protoBuilder.b.I()) {
                protoBuilder.o();
            }
            ((IssueReport) protoBuilder.b).reportSource = CodeUtil.sourceNumber(3);
        }
        return (IssueReport) protoBuilder.l();
    }

    /**
     * Copies counts and lengths from the report into an IssueFilterSettings summary. offset takes
     * the ccList size, pageSize the labelList size, limit the estimated bug size, userEmail the
     * titleText, and sortDirection a sum of four name lengths. Only FILE_NEW_BUG reports fill
     * queryText with stepsText, and includeClosed records whether the type is FILE_NEW_BUG.
     */
    public static IssueFilterSettings buildSummary(IssueReport userInput) {
        hzp builder = IssueFilterSettings.DEFAULT_INSTANCE.t();
        int size = userInput.ccList.size();
        if (!builder.b.I()) {
            builder.o();
        }
        ((IssueFilterSettings) builder.b).offset = size;
        IssueType type = IssueType.forNumber(userInput.issueType);
        if (type == null) {
            type = IssueType.UNRECOGNIZED;
        }
        if (type == IssueType.FILE_NEW_BUG) {
            String steps = userInput.stepsText;
            if (!builder.b.I()) {
                builder.o();
            }
            IssueFilterSettings issueFilterSettings = (IssueFilterSettings) builder.b;
            steps.getClass();
            issueFilterSettings.queryText = steps;
        }
        IssueType type2 = IssueType.forNumber(userInput.issueType);
        if (type2 == null) {
            type2 = IssueType.UNRECOGNIZED;
        }
        boolean isNewBug = type2 == IssueType.FILE_NEW_BUG;
        if (!builder.b.I()) {
            builder.o();
        }
        ((IssueFilterSettings) builder.b).includeClosed = isNewBug;
        int size2 = userInput.labelList.size();
        if (!builder.b.I()) {
            builder.o();
        }
        ((IssueFilterSettings) builder.b).pageSize = size2;
        // With no notes, sortField and maxResults keep the default instance's values. Otherwise
        // sortField is the total character count and maxResults the note count; for example, notes
        // "ab" and "cde" give 5 and 2.
        if (userInput.noteList.size() != 0) {
            int totalLength = 0;
            for (String note : userInput.noteList) {
                totalLength += note.length();
            }
            if (!builder.b.I()) {
                builder.o();
            }
            ((IssueFilterSettings) builder.b).sortField = totalLength;
            int size3 = userInput.noteList.size();
            if (!builder.b.I()) {
                builder.o();
            }
            ((IssueFilterSettings) builder.b).maxResults = size3;
        }
        // The estimate is narrowed with an (int) cast, so a size beyond the int range is not kept
        // as is.
        int estimatedSize = (int) ErrorLogUtil.estimateBugSize(userInput);
        if (!builder.b.I()) {
            builder.o();
        }
        ((IssueFilterSettings) builder.b).limit = estimatedSize;
        String title = userInput.titleText;
        if (!builder.b.I()) {
            builder.o();
        }
        IssueFilterSettings issueFilterSettings2 = (IssueFilterSettings) builder.b;
        title.getClass();
        issueFilterSettings2.userEmail = title;
        // For example, names of lengths 3, 0, 5 and 2 give 10. Each of the four strings must be
        // non-null for the sum to be taken.
        int length = userInput.productName.length() + userInput.reporterName.length() + userInput.ccName.length() + userInput.assigneeName.length();
        if (!builder.b.I()) {
            builder.o();
        }
        ((IssueFilterSettings) builder.b).sortDirection = length;
        return (IssueFilterSettings) builder.l();
    }

    /**
     * ATTACH_EXISTING reports keep their link in actualText, and every other type, unknown ones
     * included, uses buildName. isResolvedWithLink and isCompletedWithoutLink rely on this choice.
     */
    public static String getReportLink(IssueReport userInput) {
        IssueType type = IssueType.forNumber(userInput.issueType);
        if ((type == null ? IssueType.UNRECOGNIZED : type) == IssueType.ATTACH_EXISTING) {
            return userInput.actualText;
        }
        return userInput.buildName;
    }

    /**
     * Picks one string resource by status. COMPLETED and DUPLICATED use the endTime, QUEUED adds a
     * wait reason to the startTime text, and FIXED and CLOSED show the createdTime date. FAILED
     * shows the date of the last attachmentList entry, or the startTime date when there is none,
     * and every other status uses the startTime text. A null timestamp falls back to the seconds
     * of the default timestamp ibt.a.
     */
    public static String getStatusMessage(Context context, TimeToTextUtil timeToTextUtil, IssueReport userInput) {
        IssueStatus forNumber = IssueStatus.forNumber(userInput.status);
        if (forNumber == null) {
            forNumber = IssueStatus.UNRECOGNIZED;
        }
        if (forNumber != IssueStatus.COMPLETED) {
            IssueStatus forNumber2 = IssueStatus.forNumber(userInput.status);
            if (forNumber2 == null) {
                forNumber2 = IssueStatus.UNRECOGNIZED;
            }
            if (forNumber2 != IssueStatus.DUPLICATED) {
                IssueStatus forNumber3 = IssueStatus.forNumber(userInput.status);
                if (forNumber3 == null) {
                    forNumber3 = IssueStatus.UNRECOGNIZED;
                }
                if (forNumber3 == IssueStatus.QUEUED) {
                    SharedPreferences preferences = PrefsUtil.getDefaultSharedPreferences(context);
                    ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
                    // The unmetered-only preference defaults to true, so with nothing stored any
                    // metered active network counts. The charging-only preference defaults to
                    // false, so with nothing stored, charging never matters.
                    boolean metered = preferences.getBoolean("KEY_UPLOAD_ONLY_ON_UNMETERED_WIFI_NETWORK", true) && connectivityManager.isActiveNetworkMetered();
                    BatteryManager batteryManager = context.getSystemService(BatteryManager.class);
                    boolean notCharging = preferences.getBoolean("KEY_UPLOAD_ONLY_WHILE_CHARGING", false) && !batteryManager.isCharging();
                    // There are four outcomes, each with its own string: both conditions, only not
                    // charging, only metered, or neither. For example, both preferences on, a
                    // metered network and no charger give the first string.
                    String waitReason = metered && notCharging ? context.getString(2131953143)
                            : notCharging ? context.getString(2131953142)
                            : metered ? context.getString(2131953144) : context.getString(2131953145);
                    ibt startTime = userInput.startTime;
                    return context.getString(2131953141, timeToTextUtil.getTimeText((startTime == null ? ibt.a : startTime).seconds), waitReason);
                }
                IssueStatus forNumber4 = IssueStatus.forNumber(userInput.status);
                if (forNumber4 == null) {
                    forNumber4 = IssueStatus.UNRECOGNIZED;
                }
                if (forNumber4 == IssueStatus.FIXED) {
                    ibt createdTime = userInput.createdTime;
                    return context.getString(2131953348, TimeToTextUtil.getDateText((createdTime == null ? ibt.a : createdTime).seconds));
                }
                IssueStatus forNumber5 = IssueStatus.forNumber(userInput.status);
                if (forNumber5 == null) {
                    forNumber5 = IssueStatus.UNRECOGNIZED;
                }
                if (forNumber5 == IssueStatus.CLOSED) {
                    ibt createdTime = userInput.createdTime;
                    return context.getString(2131953341, TimeToTextUtil.getDateText((createdTime == null ? ibt.a : createdTime).seconds));
                }
                IssueStatus forNumber6 = IssueStatus.forNumber(userInput.status);
                if (forNumber6 == null) {
                    forNumber6 = IssueStatus.UNRECOGNIZED;
                }
                if (forNumber6 == IssueStatus.FAILED) {
                    long seconds;
                    // A FAILED report with attachments is dated by the last entry's seconds, so
                    // the order of that list decides which time is shown.
                    if (userInput.attachmentList.size() == 0) {
                        ibt startTime = userInput.startTime;
                        seconds = (startTime == null ? ibt.a : startTime).seconds;
                    } else {
                        int last = userInput.attachmentList.size() - 1;
                        seconds = userInput.attachmentList.get(last).seconds;
                    }
                    return context.getString(2131953347, TimeToTextUtil.getDateText(seconds));
                }
                ibt startTime = userInput.startTime;
                return context.getString(2131952393, timeToTextUtil.getTimeText((startTime == null ? ibt.a : startTime).seconds));
            }
        }
        ibt endTime = userInput.endTime;
        return context.getString(2131952524, timeToTextUtil.getTimeText((endTime == null ? ibt.a : endTime).seconds));
    }

    /** The user inputs in a new list, oldest first by creation time; the input list is unchanged. */
    public static List<IssueReport> ordered(List<IssueReport> userInputs) {
        List<IssueReport> ordered = new java.util.ArrayList<>(userInputs);
        ordered.sort(java.util.Comparator.comparingLong(
                userInput -> (userInput.createdTime == null ? ibt.a : userInput.createdTime).seconds));
        return ordered;
    }

    /**
     * Returns a new list, in the same order, holding only the elements that
     * SwitchablePredicate(18) accepts; the argument list is left as it was.
     */
    public static List filterValid(List list) {
        return (List) list.stream().filter(new SwitchablePredicate(18)).collect(Collectors.toList());
    }

    /**
     * Deletion events use event type 12 with the deleted id attached. As in updateUserInput,
     * nothing is sent when the database call fails; the failure is only logged.
     */
    public static void deleteUserInput(DatabaseHelper databaseHelper, ChangeNotifier changeNotifier, String userInputId) {
        if (databaseHelper.deleteUserInput(userInputId)) {
            BugEventBuilder builder = UserInputChangeEvent.builder(12);
            builder.deletedId = userInputId;
            changeNotifier.notifyChange(builder.buildEvent());
            logger.d().i("com/google/android/apps/betterbug/util/UserInputs", "deleteUserInputInDatabase", 793, "UserInputs.java").q("Deleted user input in database");
            return;
        }
        logger.e().i("com/google/android/apps/betterbug/util/UserInputs", "deleteUserInputInDatabase", 795, "UserInputs.java").q("Failed to delete user input in database");
    }

    /**
     * Needs the action-required flag. A pendingCode that decodes to 3 is enough to move on to the
     * status check; otherwise the secondary follow-up flag must be on and secondaryState must
     * decode to 3. Either way the status must be COMPLETED; for example, pendingCode 0, the
     * secondary flag on, secondaryState 3 and COMPLETED give true.
     */
    public static boolean isCompletedAndEligible(IssueReport userInput) {
        if (!FeatureFlags.isActionRequiredEnabled()) {
            return false;
        }
        int state = ErrorLogUtil.decodeState(userInput.pendingCode);
        if (state == 0 || state != 3) {
            if (!FeatureFlags.isSecondaryFollowUpEnabled()) {
                return false;
            }
            int secondaryState = ErrorLogUtil.decodeState(userInput.secondaryState);
            if (secondaryState == 0 || secondaryState != 3) {
                return false;
            }
        }
        IssueStatus forNumber = IssueStatus.forNumber(userInput.status);
        if (forNumber == null) {
            forNumber = IssueStatus.UNRECOGNIZED;
        }
        return forNumber == IssueStatus.COMPLETED;
    }

    /**
     * Needs the automatic thermal collection flag and a known symptomId; an unknown id gives a
     * null symptom and false. Only the one symptom compared below qualifies, and then only when
     * some ccList attachment's fileName starts with the prefix tested in the loop.
     */
    public static boolean hasThermalWarning(IssueReport userInput) {
        if (!FeatureFlags.isCollectAndroidAutoThermalBugReportAutomaticallyEnabled()) {
            return false;
        }
        SymptomNameId symptom = SymptomNameId.fromId(userInput.symptomId);
        if (symptom == null) {
            return false;
        }
        if (symptom == SymptomNameId.THERMAL_WARM_OR_HOT_DEVICE_SYMPTOM_DEVICE_BECAME_TOO_WARM_OR_HOT_WHILE_USING_ANDROID_AUTO_IN_THE_CAR) {
            Iterator it = userInput.ccList.iterator();
            while (it.hasNext()) {
                if (((Attachment) it.next()).fileName.startsWith("android_auto_thermal_")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when the componentId code is 3 or the duplicate flag is set; either one alone is
     * enough.
     */
    public static boolean isManualReport(IssueReport userInput) {
        int source = CodeUtil.frequencyValue(userInput.componentId);
        if ((source == 0 || source != 3) && !userInput.duplicate) {
            return false;
        }
        return true;
    }

    /**
     * Widens isManualReport, so componentId code 3 or 5, or the duplicate flag, gives true.
     * isSupportedBuilder applies this test to a builder's report.
     */
    public static boolean isAutomatic(IssueReport userInput) {
        if (!isManualReport(userInput)) {
            int source = CodeUtil.frequencyValue(userInput.componentId);
            if (source == 0 || source != 5) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Always implies isSpecialReport, which is why isSpecialOrAutomatic comes down to that check.
     */
    public static boolean isSpecialAutoVariant(IssueReport userInput) {
        return isSpecialReport(userInput) && CrossDeviceIssueFlags.isEnableEditReportForCompanionApp() && userInput.companionEditable;
    }

    /**
     * Matches local-only reports (internal feature, crossDevice set, not external) that are
     * COMPLETED but have an empty buildName. getReportLink returns buildName as the link for every
     * type except ATTACH_EXISTING.
     */
    public static boolean isCompletedWithoutLink(IssueReport userInput) {
        if (!isLocalOnly(userInput)) {
            return false;
        }
        IssueStatus forNumber = IssueStatus.forNumber(userInput.status);
        if (forNumber == null) {
            forNumber = IssueStatus.UNRECOGNIZED;
        }
        return forNumber == IssueStatus.COMPLETED && userInput.buildName.isEmpty();
    }

    /**
     * Needs its feature flag, crossDevice, chromebookReport and a clear externalReport;
     * canShowRetry accepts it as one of its four paths.
     */
    public static boolean isCrossDeviceCandidate(IssueReport userInput) {
        return CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithChromebook() && userInput.crossDevice && userInput.chromebookReport && !userInput.externalReport;
    }

    /**
     * Same as isSpecialReport without the companionPending test.
     */
    public static boolean isSpecialEligible(IssueReport userInput) {
        return CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithCompanionApp() && userInput.crossDevice && userInput.companionAppReport && !userInput.externalReport;
    }

    /**
     * Differs from isLocalOnlyVariant only in requiring externalReport to be clear; together the
     * two cover every report that passes isCrossDevice.
     */
    public static boolean isLocalOnly(IssueReport userInput) {
        if (ProfileFeatures.hasInternalFeature() && userInput.crossDevice && !userInput.externalReport) {
            return true;
        }
        return false;
    }

    /**
     * Needs its feature flag and device type code 16, which is one of the codes
     * isPrimaryCategoryEligible also accepts.
     */
    public static boolean isMaxFrequency(IssueReport userInput) {
        if (CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithWearDeviceApp()) {
            int deviceType = CodeUtil.toCode(userInput.crossDeviceType);
            if (deviceType == 0 || deviceType != 16) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Equals isLocalOnly or isLocalOnlyVariant, since those two split on externalReport.
     */
    public static boolean isCrossDevice(IssueReport userInput) {
        return ProfileFeatures.hasInternalFeature() && userInput.crossDevice;
    }

    public static boolean canShowRetry(IssueReport userInput) {
        // && binds tighter than ||, so there are four alternatives. They are isSpecialEligible;
        // the preprocessor flag together with crossDevice, preprocessorReport and a clear
        // externalReport; isMaxFrequency; and isCrossDeviceCandidate.
        return isSpecialEligible(userInput) || CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithFeedbackPreprocessor() && userInput.crossDevice && userInput.preprocessorReport && !userInput.externalReport || isMaxFrequency(userInput) || isCrossDeviceCandidate(userInput);
    }

    /**
     * The editable statuses are DRAFT, FAILED, CAPTURING and RECORDING; all others, UNRECOGNIZED
     * included, give false.
     */
    public static boolean isEditableState(IssueReport userInput) {
        IssueStatus forNumber = IssueStatus.forNumber(userInput.status);
        if (forNumber == null) {
            forNumber = IssueStatus.UNRECOGNIZED;
        }
        if (forNumber != IssueStatus.DRAFT) {
            IssueStatus forNumber2 = IssueStatus.forNumber(userInput.status);
            if (forNumber2 == null) {
                forNumber2 = IssueStatus.UNRECOGNIZED;
            }
            if (forNumber2 != IssueStatus.FAILED) {
                IssueStatus forNumber3 = IssueStatus.forNumber(userInput.status);
                if (forNumber3 == null) {
                    forNumber3 = IssueStatus.UNRECOGNIZED;
                }
                if (forNumber3 != IssueStatus.CAPTURING) {
                    IssueStatus forNumber4 = IssueStatus.forNumber(userInput.status);
                    if (forNumber4 == null) {
                        forNumber4 = IssueStatus.UNRECOGNIZED;
                    }
                    if (forNumber4 != IssueStatus.RECORDING) {
                        return false;
                    }
                    return true;
                }
                return true;
            }
            return true;
        }
        return true;
    }

    /**
     * Counterpart of isLocalOnly for external reports; isSupportedIssue accepts it.
     */
    public static boolean isLocalOnlyVariant(IssueReport userInput) {
        if (ProfileFeatures.hasInternalFeature() && userInput.crossDevice && userInput.externalReport) {
            return true;
        }
        return false;
    }

    /**
     * The external-report twin of the preprocessor term in canShowRetry: the same flag and fields,
     * but with externalReport set.
     */
    public static boolean isSpecialVariant(IssueReport userInput) {
        return CrossDeviceIssueFlags.isEnableCrossDeviceFeedbackReportingWithFeedbackPreprocessor() && userInput.crossDevice && userInput.preprocessorReport && userInput.externalReport;
    }

    public static boolean isEligibleForAttachments(IssueReport userInput) {
        // Every term must hold: the device-info flag is on, the user has not declined,
        // happenedDate and osName are non-empty, the report is not verified, and isManualReport is
        // false. The tests stop at the first failure.
        return FeatureFlags.isDeviceInfoEnabled() && !userInput.deviceDeclined && !userInput.happenedDate.isEmpty() && !userInput.verified && !userInput.osName.isEmpty() && !isManualReport(userInput);
    }

    /** Whether the additions filed on a report (its tagsList) are shown with it: not on a draft. */
    public static boolean supportsAdditions(IssueReport userInput) {
        // An unknown status number gives null, which is not DRAFT, so such reports count as
        // supporting additions.
        return IssueStatus.forNumber(userInput.status) != IssueStatus.DRAFT;
    }

    /** An addition still on its way: past the draft, but not yet uploaded. */
    public static boolean isActive(IssueReport userInput) {
        // Drops DRAFT from the isPendingUpload set, leaving IN_TRANSIT, QUEUED, QUEUED_SCOTTY,
        // PENDING_SCOTTY, BUGREPORT_PENDING, TEST_PENDING, CAPTURING and RECORDING.
        return isPendingUpload(userInput) && IssueStatus.forNumber(userInput.status) != IssueStatus.DRAFT;
    }

    /** The report has no tracker issue id (its buildName) yet. */
    public static boolean hasNoIssueId(IssueReport userInput) {
        // An empty buildName counts as no id; isCompletedWithoutLink applies the same test to
        // completed local-only reports.
        return userInput.buildName.isEmpty();
    }

    /** 1 while the user has not read the report's latest update, 2 once it is marked as read. */
    public static int readState(IssueReport userInput) {
        return userInput.markAddedTrue ? 2 : 1;
    }

    /** The report waits for the AI analysis of its duplicates. */
    public static boolean isAiAnalysisIssue(IssueReport userInput) {
        return IssueStatus.forNumber(userInput.status) == IssueStatus.AI_ANALYSIS_PENDING;
    }

    /** The AI analysis found possible duplicates (kept as the report's events) to review. */
    public static boolean hasAiAnalysisResult(IssueReport userInput) {
        return !userInput.eventList.isEmpty();
    }

    /** A cross-device report that groups the reports of several devices. */
    public static boolean isDuplicateGroup(IssueReport userInput) {
        // A single entry in tagsList does not make a group; two or more are needed.
        return isCrossDevice(userInput) && userInput.tagsList.size() > 1;
    }

    /** A cross-device report that may be deleted: none of its parts is still on its way. */
    public static boolean isCrossDeviceDeletable(IssueReport userInput) {
        // Checks the report and each direct entry of its tagsList with isActive, without looking
        // into an entry's own tagsList. With no entries, only the report itself decides.
        if (isActive(userInput)) {
            return false;
        }
        for (IssueReport addition : userInput.tagsList) {
            if (isActive(addition)) {
                return false;
            }
        }
        return true;
    }

    /** The report is hidden from the list. */
    public static boolean isHidden(IssueReport userInput) {
        return userInput.hidden;
    }

    /** The report's input state code (its stateValue as a code: 0 unset, else the number plus one). */
    public static int getInputState(IssueReport userInput) {
        return CodeUtil.toCode(userInput.stateValue);
    }

    /** The report has reached COMPLETED status. */
    public static boolean isComplete(IssueReport userInput) {
        return IssueStatus.forNumber(userInput.status) == IssueStatus.COMPLETED;
    }

    /** The report was submitted to the tracker. */
    public static boolean isSubmitted(IssueReport userInput) {
        return userInput.submitted;
    }

    /** The report is on its way (past the draft, pending upload) but not waiting in the queue. */
    public static boolean isInProgress(IssueReport userInput) {
        // Takes isActive's statuses and drops QUEUED and QUEUED_SCOTTY, leaving IN_TRANSIT,
        // PENDING_SCOTTY, BUGREPORT_PENDING, TEST_PENDING, CAPTURING and RECORDING.
        return isActive(userInput) && !isQueued(userInput);
    }

    /** The report started longer ago than the expiry time (whole seconds). */
    public static boolean isExpired(IssueReport userInput) {
        ibt startTime = userInput.startTime == null ? ibt.a : userInput.startTime;
        // Compares in milliseconds against now minus the expiry. For example, at 100,000,000 ms
        // with an expiry of 10,000,000 the cut-off is 90,000,000, so a start of 80,000 seconds is
        // expired. A start exactly at the cut-off is not, since the test is strict.
        return startTime.seconds * 1000 < System.currentTimeMillis() - AppVersionProvider.getExpiryMillis();
    }

    /** The report is a DRAFT. */
    public static boolean isDraft(IssueReport userInput) {
        // An unknown status number gives null and so counts as not a draft.
        return IssueStatus.forNumber(userInput.status) == IssueStatus.DRAFT;
    }

    /** An addition to this report is edited with the report itself while the report is a draft. */
    public static boolean shouldOpenParent(IssueReport userInput) {
        // Same test as isDraft, so an unknown status number does not open the parent.
        return IssueStatus.forNumber(userInput.status) == IssueStatus.DRAFT;
    }
}

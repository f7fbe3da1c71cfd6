/*
 * Predicate whose filterType, chosen at construction, selects one of 21 checks in test: cases 0 to
 * 19 plus a default. Each check casts its argument to one expected type, so a mismatched argument
 * throws ClassCastException. and, or and negate take the same Predicate default path for every
 * filterType, so composed predicates behave the standard short-circuit way and call back into
 * test.
 */
package unnamed;

import android.net.Uri;

import java.util.Objects;
import java.util.function.Predicate;

public final class SwitchablePredicate implements Predicate {
    /**
     * Values 0 to 19 choose a specific case; any other value, negative included, uses the default
     * branch.
     */
    private final int filterType;

    public SwitchablePredicate(int i) {
        this.filterType = i;
    }

    /**
     * All branches are identical: the result tests this predicate first and evaluates the other
     * only when this one passes.
     */
    public final Predicate and(Predicate predicate) {
        switch (this.filterType) {
            case 0:
                return Predicate.super.and(predicate);
            case 1:
                return Predicate.super.and(predicate);
            case 2:
                return Predicate.super.and(predicate);
            case 3:
                return Predicate.super.and(predicate);
            case 4:
                return Predicate.super.and(predicate);
            case 5:
                return Predicate.super.and(predicate);
            case 6:
                return Predicate.super.and(predicate);
            case 7:
                return Predicate.super.and(predicate);
            case 8:
                return Predicate.super.and(predicate);
            case 9:
                return Predicate.super.and(predicate);
            case 10:
                return Predicate.super.and(predicate);
            case 11:
                return Predicate.super.and(predicate);
            case 12:
                return Predicate.super.and(predicate);
            case 13:
                return Predicate.super.and(predicate);
            case 14:
                return Predicate.super.and(predicate);
            case 15:
                return Predicate.super.and(predicate);
            case 16:
                return Predicate.super.and(predicate);
            case 17:
                return Predicate.super.and(predicate);
            case 18:
                return Predicate.super.and(predicate);
            case 19:
                return Predicate.super.and(predicate);
            default:
                return Predicate.super.and(predicate);
        }
    }

    /**
     * Every branch returns the standard negation, which inverts this predicate's test result.
     */
    public final Predicate negate() {
        switch (this.filterType) {
            case 0:
                return Predicate.super.negate();
            case 1:
                return Predicate.super.negate();
            case 2:
                return Predicate.super.negate();
            case 3:
                return Predicate.super.negate();
            case 4:
                return Predicate.super.negate();
            case 5:
                return Predicate.super.negate();
            case 6:
                return Predicate.super.negate();
            case 7:
                return Predicate.super.negate();
            case 8:
                return Predicate.super.negate();
            case 9:
                return Predicate.super.negate();
            case 10:
                return Predicate.super.negate();
            case 11:
                return Predicate.super.negate();
            case 12:
                return Predicate.super.negate();
            case 13:
                return Predicate.super.negate();
            case 14:
                return Predicate.super.negate();
            case 15:
                return Predicate.super.negate();
            case 16:
                return Predicate.super.negate();
            case 17:
                return Predicate.super.negate();
            case 18:
                return Predicate.super.negate();
            case 19:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    /**
     * Every branch is the standard or: the other predicate is evaluated only when this one fails.
     */
    public final Predicate or(Predicate predicate) {
        switch (this.filterType) {
            case 0:
                return Predicate.super.or(predicate);
            case 1:
                return Predicate.super.or(predicate);
            case 2:
                return Predicate.super.or(predicate);
            case 3:
                return Predicate.super.or(predicate);
            case 4:
                return Predicate.super.or(predicate);
            case 5:
                return Predicate.super.or(predicate);
            case 6:
                return Predicate.super.or(predicate);
            case 7:
                return Predicate.super.or(predicate);
            case 8:
                return Predicate.super.or(predicate);
            case 9:
                return Predicate.super.or(predicate);
            case 10:
                return Predicate.super.or(predicate);
            case 11:
                return Predicate.super.or(predicate);
            case 12:
                return Predicate.super.or(predicate);
            case 13:
                return Predicate.super.or(predicate);
            case 14:
                return Predicate.super.or(predicate);
            case 15:
                return Predicate.super.or(predicate);
            case 16:
                return Predicate.super.or(predicate);
            case 17:
                return Predicate.super.or(predicate);
            case 18:
                return Predicate.super.or(predicate);
            case 19:
                return Predicate.super.or(predicate);
            default:
                return Predicate.super.or(predicate);
        }
    }

    // Each filter type applies its own check to the candidate value.
    public final boolean test(Object obj) {
        switch (this.filterType) {
            case 0:
                // Passes entries younger than the threshold; with a threshold of 1000 ms, an entry
                // 400 ms old passes and one 1000 ms old fails. A timestamp in the future gives a
                // negative age and passes.
                return System.currentTimeMillis() - ((ProfileEntry) obj).timestamp < FeatureFlags.INSTANCE.get().getSmartStorageProfileTimeThresholdMillis();
            case 1: {
                // Unknown status numbers map to UNRECOGNIZED, so only TEST_PENDING passes.
                IssueStatus status = IssueStatus.forNumber(((IssueReport) obj).status);
                return (status == null ? IssueStatus.UNRECOGNIZED : status) == IssueStatus.TEST_PENDING;
            }
            case 2:
                Stats stats = (Stats) obj;
                // Cases 2 to 4 all need bits 1 and 4 of presence. For example, presence 5 passes
                // this part, while 1 or 4 alone fails. State 0 never matches. Case 2 then needs
                // state 4, case 3 needs state 2, and case 4 needs state 3 or 5.
                if (((stats.presence & 1) == 0 || (stats.presence & 4) == 0 || ErrorLogUtil.stateForNumber(stats.kind) == 0 || ErrorLogUtil.stateForNumber(stats.kind) != 4) ? false : true) {
                    return true;
                }
                return false;
            case 3:
                Stats stats2 = (Stats) obj;
                if (((stats2.presence & 1) == 0 || (stats2.presence & 4) == 0 || ErrorLogUtil.stateForNumber(stats2.kind) == 0 || ErrorLogUtil.stateForNumber(stats2.kind) != 2) ? false : true) {
                    return true;
                }
                return false;
            case 4:
                Stats stats3 = (Stats) obj;
                if ((stats3.presence & 1) == 0 || (stats3.presence & 4) == 0) {
                    return false;
                }
                if (ErrorLogUtil.stateForNumber(stats3.kind) == 0 || ErrorLogUtil.stateForNumber(stats3.kind) != 3) {
                    return ErrorLogUtil.stateForNumber(stats3.kind) != 0 && ErrorLogUtil.stateForNumber(stats3.kind) == 5;
                }
                return true;
            case 5:
                // Cases 5 and 6 defer entirely to the report helper checks.
                return UserInputUtil.isResolved((IssueReport) obj);
            case 6:
                return UserInputUtil.canRetryUpload((IssueReport) obj);
            case 7:
                return !((DedicatedFieldDefinition) obj).content.isEmpty();
            case 8:
                // Cases 8, 12, 13, 15, 16 and 17 all apply the same usability check to a String.
                return ErrorLogUtil.isUsable((String) obj);
            case 9:
                Attachment attachment = (Attachment) obj;
                // Null MIME type or file name become empty and fail; matching is case-sensitive,
                // so "image/png" with "screenshot_1.png" passes but "Screenshot.png" fails.
                if (StringUtil.nullToEmpty(attachment.mimeType).startsWith("image/") && StringUtil.nullToEmpty(attachment.fileName).contains("screenshot")) {
                    return true;
                }
                return false;
            case 10:
                Attachment attachment2 = (Attachment) obj;
                // Same rules for videos; any name containing "screenshot" also contains "screen"
                // and passes.
                if (StringUtil.nullToEmpty(attachment2.mimeType).startsWith("video/") && StringUtil.nullToEmpty(attachment2.fileName).contains("screen")) {
                    return true;
                }
                return false;
            case 11:
                // Passes every item whose type is anything other than 5.
                return ErrorLogUtil.typeOf(((ItemEntry) obj).typeValue) != 5;
            case 12:
                return ErrorLogUtil.isUsable((String) obj);
            case 13:
                return ErrorLogUtil.isUsable((String) obj);
            case 14:
                // Only a null Uri fails; casting null does not throw.
                return Objects.nonNull((Uri) obj);
            case 15:
                return ErrorLogUtil.isUsable((String) obj);
            case 16:
                return ErrorLogUtil.isUsable((String) obj);
            case 17:
                return ErrorLogUtil.isUsable((String) obj);
            case 18: {
                IssueReport report = (IssueReport) obj;
                // Upload state 0 or 1 passes at once; any other state passes only for a DRAFT
                // report. For example, state 2 with DRAFT passes, state 2 with TEST_PENDING fails.
                if (UserInputUtil.getUploadState(report) != 0 && UserInputUtil.getUploadState(report) != 1) {
                    IssueStatus status = IssueStatus.forNumber(report.status);
                    if ((status == null ? IssueStatus.UNRECOGNIZED : status) != IssueStatus.DRAFT) {
                        return false;
                    }
                }
                return true;
            }
            case 19:
                // Passes only the empty string; a null argument throws NullPointerException.
                return ((String) obj).isEmpty();
            default: {
                IssueReport report = (IssueReport) obj;
                // Same state test as the first part of case 18, without the extra pass for drafts.
                return UserInputUtil.getUploadState(report) == 0 || UserInputUtil.getUploadState(report) == 1;
            }
        }
    }
}

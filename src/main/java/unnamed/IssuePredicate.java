/*
 * Bundles twenty boolean tests, plus a default one, over issue reports, attachments and name
 * strings into one Predicate class, and picks the test by the integer given at construction.
 * Callers hand an instance to stream steps such as filter or anyMatch. test casts its argument to
 * the type that its kind expects, so giving a kind the wrong element type throws
 * ClassCastException. The and, negate and or overrides branch on kind, but every branch defers to
 * Predicate's default composition. Several kinds repeat another kind's test, and kind 12 builds a
 * kind-18 instance for its nested check.
 */
package unnamed;

import com.google.android.apps.betterbug.hygiene.HygieneJobService;

import java.util.function.Predicate;

public final class IssuePredicate implements Predicate {
    /**
     * Selects the branch in test and is fixed for the object's life, so one instance always
     * applies the same rule. Values outside 0 to 19, negatives included, take the default branch.
     */
    private final int kind;

    public IssuePredicate(int v) {
        super();
        this.kind = v;
    }

    /**
     * Each branch returns Predicate's default and, so the kind never changes the result. The
     * combined predicate tests this one first and evaluates otherPredicate only when this one
     * returns true.
     */
    public final Predicate and(Predicate otherPredicate) {
        switch (this.kind) {
            case 0: {
                return Predicate.super.and(otherPredicate);
            }
            case 1: {
                return Predicate.super.and(otherPredicate);
            }
            case 2: {
                return Predicate.super.and(otherPredicate);
            }
            case 3: {
                return Predicate.super.and(otherPredicate);
            }
            case 4: {
                return Predicate.super.and(otherPredicate);
            }
            case 5: {
                return Predicate.super.and(otherPredicate);
            }
            case 6: {
                return Predicate.super.and(otherPredicate);
            }
            case 7: {
                return Predicate.super.and(otherPredicate);
            }
            case 8: {
                return Predicate.super.and(otherPredicate);
            }
            case 9: {
                return Predicate.super.and(otherPredicate);
            }
            case 10: {
                return Predicate.super.and(otherPredicate);
            }
            case 11: {
                return Predicate.super.and(otherPredicate);
            }
            case 12: {
                return Predicate.super.and(otherPredicate);
            }
            case 13: {
                return Predicate.super.and(otherPredicate);
            }
            case 14: {
                return Predicate.super.and(otherPredicate);
            }
            case 15: {
                return Predicate.super.and(otherPredicate);
            }
            case 16: {
                return Predicate.super.and(otherPredicate);
            }
            case 17: {
                return Predicate.super.and(otherPredicate);
            }
            case 18: {
                return Predicate.super.and(otherPredicate);
            }
            case 19: {
                return Predicate.super.and(otherPredicate);
            }
            default: {
                return Predicate.super.and(otherPredicate);
            }
        }
    }

    /**
     * Every branch yields Predicate's default negation, which calls test and inverts the result.
     * Kinds 7 and 18 are already each other's negation for attachments.
     */
    public final Predicate negate() {
        switch (this.kind) {
            case 0: {
                return Predicate.super.negate();
            }
            case 1: {
                return Predicate.super.negate();
            }
            case 2: {
                return Predicate.super.negate();
            }
            case 3: {
                return Predicate.super.negate();
            }
            case 4: {
                return Predicate.super.negate();
            }
            case 5: {
                return Predicate.super.negate();
            }
            case 6: {
                return Predicate.super.negate();
            }
            case 7: {
                return Predicate.super.negate();
            }
            case 8: {
                return Predicate.super.negate();
            }
            case 9: {
                return Predicate.super.negate();
            }
            case 10: {
                return Predicate.super.negate();
            }
            case 11: {
                return Predicate.super.negate();
            }
            case 12: {
                return Predicate.super.negate();
            }
            case 13: {
                return Predicate.super.negate();
            }
            case 14: {
                return Predicate.super.negate();
            }
            case 15: {
                return Predicate.super.negate();
            }
            case 16: {
                return Predicate.super.negate();
            }
            case 17: {
                return Predicate.super.negate();
            }
            case 18: {
                return Predicate.super.negate();
            }
            case 19: {
                return Predicate.super.negate();
            }
            default: {
                return Predicate.super.negate();
            }
        }
    }

    /**
     * Same delegation as and. The default or evaluates otherPredicate only when this predicate's
     * test returns false.
     */
    public final Predicate or(Predicate otherPredicate) {
        switch (this.kind) {
            case 0: {
                return Predicate.super.or(otherPredicate);
            }
            case 1: {
                return Predicate.super.or(otherPredicate);
            }
            case 2: {
                return Predicate.super.or(otherPredicate);
            }
            case 3: {
                return Predicate.super.or(otherPredicate);
            }
            case 4: {
                return Predicate.super.or(otherPredicate);
            }
            case 5: {
                return Predicate.super.or(otherPredicate);
            }
            case 6: {
                return Predicate.super.or(otherPredicate);
            }
            case 7: {
                return Predicate.super.or(otherPredicate);
            }
            case 8: {
                return Predicate.super.or(otherPredicate);
            }
            case 9: {
                return Predicate.super.or(otherPredicate);
            }
            case 10: {
                return Predicate.super.or(otherPredicate);
            }
            case 11: {
                return Predicate.super.or(otherPredicate);
            }
            case 12: {
                return Predicate.super.or(otherPredicate);
            }
            case 13: {
                return Predicate.super.or(otherPredicate);
            }
            case 14: {
                return Predicate.super.or(otherPredicate);
            }
            case 15: {
                return Predicate.super.or(otherPredicate);
            }
            case 16: {
                return Predicate.super.or(otherPredicate);
            }
            case 17: {
                return Predicate.super.or(otherPredicate);
            }
            case 18: {
                return Predicate.super.or(otherPredicate);
            }
            case 19: {
                return Predicate.super.or(otherPredicate);
            }
            default: {
                return Predicate.super.or(otherPredicate);
            }
        }
    }

    @Override
    public final boolean test(Object object) {
        // bl carries the chosen branch's result to the single return. Every case except the
        // default ends with break, and the default comes last, so no case falls into another.
        boolean bl;
        switch (this.kind) {
            case 0: {
                bl = UserInputUtil.isCompletedWithoutLink((IssueReport)object);
                break;
            }
            case 1: {
                // Only a reportFlow result of exactly 6 passes; 0 and every other value fail.
                int code = CodeUtil.reportFlow(((IssueReport)object).fixedVersionId);
                bl = code != 0 && code == 6;
                break;
            }
            case 2: {
                int type = ((IssueReport)object).issueType;
                // A type number with no IssueType maps to UNRECOGNIZED, which is not among the
                // five accepted types, so unknown numbers test false. For example, a
                // FEATURE_REQUEST number fails the first four comparisons and matches the last
                // one.
                bl = (IssueType.forNumber(type) == null ? IssueType.UNRECOGNIZED : IssueType.forNumber(type)) == IssueType.FILE_NEW_BUG || (IssueType.forNumber(type) == null ? IssueType.UNRECOGNIZED : IssueType.forNumber(type)) == IssueType.ANDROID_ISSUE || (IssueType.forNumber(type) == null ? IssueType.UNRECOGNIZED : IssueType.forNumber(type)) == IssueType.APP_ISSUE || (IssueType.forNumber(type) == null ? IssueType.UNRECOGNIZED : IssueType.forNumber(type)) == IssueType.CROSS_DEVICE_ISSUE || (IssueType.forNumber(type) == null ? IssueType.UNRECOGNIZED : IssueType.forNumber(type)) == IssueType.FEATURE_REQUEST;
                break;
            }
            case 3: {
                // XOR with true inverts the helper's result, so only reports whose platform state
                // isSupportedPlatformState rejects pass.
                bl = UserInputUtil.isSupportedPlatformState((IssueReport)object) ^ true;
                break;
            }
            case 4: {
                // && binds tighter than ||, so a special report passes outright; otherwise the
                // report must be neither completed without a link nor an editable draft. Because
                // of short-circuiting, the two later helpers are not called for special reports.
                bl = UserInputUtil.isSpecialReport((IssueReport)object) || !UserInputUtil.isCompletedWithoutLink((IssueReport)object) && !UserInputUtil.isEditableDraft((IssueReport)object);
                break;
            }
            case 5: {
                bl = UserInputUtil.isResolvedWithLink((IssueReport)object);
                break;
            }
            case 6: {
                // A status number with no IssueStatus becomes UNRECOGNIZED, here and in the cases
                // below, so it never equals DRAFT, IN_TRANSIT or BUGREPORT_PENDING.
                IssueStatus status = IssueStatus.forNumber(((IssueReport)object).status);
                bl = (status == null ? IssueStatus.UNRECOGNIZED : status) == IssueStatus.DRAFT;
                break;
            }
            case 7: {
                // Kinds 7 and 17 apply this same test and kind 18 its opposite, so for any
                // attachment exactly one of kinds 7 and 18 holds.
                bl = ((Attachment)object).uploadState != 4;
                break;
            }
            case 8: {
                // Kind 16 repeats this test: an attachment passes while its discarded flag is
                // false.
                bl = !((Attachment)object).discarded;
                break;
            }
            case 9: {
                // This is the only kind that expects a String element rather than a report or an
                // attachment.
                bl = BugreportManagerWrapper.isAutoThermalName((String)object);
                break;
            }
            case 10: {
                bl = UserInputUtil.isRetryable((IssueReport)object);
                break;
            }
            case 11: {
                IssueReport issueReport = (IssueReport)object;
                // Reading the field makes sure HygieneJobService is initialized.
                LoggerFactory logger = HygieneJobService.logger;
                IssueStatus status = IssueStatus.forNumber(issueReport.status);
                // Same DRAFT check as kind 6; only the HygieneJobService field read differs.
                bl = (status == null ? IssueStatus.UNRECOGNIZED : status) == IssueStatus.DRAFT;
                break;
            }
            case 12: {
                IssueReport issueReport = (IssueReport)object;
                LoggerFactory logger = HygieneJobService.logger;
                // Each ccList element is tested with kind 18, so the list must hold Attachment
                // objects. The report passes when any element has uploadState 4, and an empty list
                // gives false.
                bl = issueReport.ccList.stream().anyMatch(new IssuePredicate(18));
                break;
            }
            case 13: {
                IssueReport issueReport = (IssueReport)object;
                LoggerFactory logger = HygieneJobService.logger;
                IssueStatus status = IssueStatus.forNumber(issueReport.status);
                // Kinds 13 and 19 split IN_TRANSIT reports on the same bound. A retryCount of 3
                // passes kind 19 only, a retryCount of 4 or more passes kind 13 only, and any
                // other status fails both.
                bl = (status == null ? IssueStatus.UNRECOGNIZED : status) == IssueStatus.IN_TRANSIT && issueReport.retryCount >= 4L;
                break;
            }
            case 14: {
                IssueReport issueReport = (IssueReport)object;
                LoggerFactory logger = HygieneJobService.logger;
                IssueStatus status = IssueStatus.forNumber(issueReport.status);
                // Accepts exactly the union of what kinds 13 and 19 accept, because their
                // retryCount bounds cover every value.
                bl = (status == null ? IssueStatus.UNRECOGNIZED : status) == IssueStatus.IN_TRANSIT;
                break;
            }
            case 15: {
                IssueReport issueReport = (IssueReport)object;
                LoggerFactory logger = HygieneJobService.logger;
                IssueStatus status = IssueStatus.forNumber(issueReport.status);
                bl = (status == null ? IssueStatus.UNRECOGNIZED : status) == IssueStatus.BUGREPORT_PENDING;
                break;
            }
            case 16: {
                Attachment attachment = (Attachment)object;
                LoggerFactory logger = HygieneJobService.logger;
                bl = !attachment.discarded;
                break;
            }
            case 17: {
                Attachment attachment = (Attachment)object;
                LoggerFactory logger = HygieneJobService.logger;
                bl = attachment.uploadState != 4;
                break;
            }
            case 18: {
                // This is the opposite of kinds 7 and 17. Kind 12 builds an instance of this kind
                // to scan a report's ccList.
                bl = ((Attachment)object).uploadState == 4;
                break;
            }
            case 19: {
                IssueReport issueReport = (IssueReport)object;
                LoggerFactory logger = HygieneJobService.logger;
                IssueStatus status = IssueStatus.forNumber(issueReport.status);
                // This is the complement of kind 13 within IN_TRANSIT reports; a retryCount of 0
                // still passes.
                bl = (status == null ? IssueStatus.UNRECOGNIZED : status) == IssueStatus.IN_TRANSIT && issueReport.retryCount < 4L;
                break;
            }
            default: {
                IssueReport issueReport = (IssueReport)object;
                LoggerFactory logger = HygieneJobService.logger;
                // Reached for any kind outside 0 to 19. An empty timezoneName short-circuits to
                // false before isEditableState is called.
                bl = !issueReport.timezoneName.isEmpty() && UserInputUtil.isEditableState(issueReport);
            }
        }
        return bl;
    }
}

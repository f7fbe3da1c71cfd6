/*
 * Packs many unrelated filter tests into one Predicate class. The constructor stores a captured
 * operand and an integer kind, and test switches on kind to cast both the operand and the tested
 * value to the types that branch expects before comparing them. A kind paired with the wrong
 * operand or argument type therefore fails with ClassCastException only when test runs, not at
 * construction. The composition methods ignore kind and use the interface defaults, so combined
 * predicates still send each check through test.
 */
package unnamed;

import android.accounts.Account;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.TextUtils;

import com.google.android.apps.betterbug.bugslist.BugsListActivity;
import com.google.android.apps.betterbug.fcm.MessagingService;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class FilterPredicate implements Predicate {
    /**
     * Selects the branch in test; values 0 to 19 have their own cases and every other value, such
     * as 20, falls to the default branch.
     */
    private final int kind;
    /**
     * Captured comparison value whose real type depends on kind, for example a String for kind 0
     * or a UserManager for kind 1.
     */
    public final Object operand;

    /**
     * Note the argument order: operand first, then kind.
     */
    public FilterPredicate(Object operand, int kind) {
        this.kind = kind;
        this.operand = operand;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        switch (this.kind) {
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

    @Override
    public final Predicate negate() {
        switch (this.kind) {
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

    @Override
    public final Predicate or(Predicate predicate) {
        switch (this.kind) {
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

    @Override // java.util.function.Predicate
    public final boolean test(Object t) {
        switch (this.kind) {
            case 0:
                // Exact, case-sensitive match of the account name against the stored string.
                return ((String) this.operand).equals(((Account) t).name);
            case 1:
                UserHandle userHandle = (UserHandle) t;
                // A null handle counts as "not a managed profile" instead of reaching the
                // UserManager call.
                if (userHandle == null) {
                    return false;
                }
                return ((UserManager) this.operand).isManagedProfile(userHandle.getIdentifier());
            case 2:
                // The stored string is the haystack and the tested string the needle, so operand
                // "abc,def" with t "def" gives true, and an empty t always matches.
                return ((String) this.operand).contains((String) t);
            case 3:
                return ((String) this.operand).contains((String) t);
            case 4:
                ListItem listItem = (ListItem) t;
                ContextHolder contextHolder = ContextHolder.instance;
                AccountHelper accountHelper = (AccountHelper) this.operand;
                // Builds the allowed account list on every call: all accounts when the store
                // matches the cross-profile group or non-corp accounts are allowed, otherwise only
                // those passing corpAccountFilter. Each account is then mapped through
                // ItemMapper(1), and the item passes if its accountName is in that mapped list.
                return ((List) (accountHelper.store.matchesGroup(ProfileFeatures.crossProfileRequired) || AppVersionProvider.allowNonCorpAccounts() ? Arrays.asList(accountHelper.getAccounts()) : (List) Arrays.stream(accountHelper.getAccounts()).filter(AccountHelper.corpAccountFilter).collect(Collectors.toList())).stream().map(new ItemMapper(1)).collect(Collectors.toList())).contains(listItem.accountName);
            case 5:
                // TextUtils.equals treats two nulls as equal, so a component with a null id
                // matches a null operand.
                return TextUtils.equals(((BuganizerComponent) t).id, (CharSequence) this.operand);
            case 6:
                Optional packageName = ((BuganizerComponent) t).packageName;
                Object expected = this.operand;
                BuganizerComponent dogfoodComponent = BugreportComponentRegistry.androidDogfoodComponent;
                // The component must carry a package name, since Optional.get throws when it is
                // empty; the comparison ignores case.
                return CaseUtil.equalsIgnoreCase((CharSequence) expected, (CharSequence) packageName.get());
            case 7:
                String componentId = ((BuganizerComponent) t).id;
                BuganizerComponent registryDogfoodComponent = BugreportComponentRegistry.androidDogfoodComponent;
                // Calls equals on the component id, so the id must be non-null, while the operand
                // may be null and then simply does not match.
                return componentId.equals(this.operand);
            case 8:
                // Keeps reports whose title differs from the stored text; kind 17 applies the same
                // test.
                return !TextUtils.equals(((IssueReport) t).titleText, (CharSequence) this.operand);
            case 9:
                // Compares against the view model's current query text, read at test time rather
                // than when the predicate was built.
                return !TextUtils.equals(((IssueReport) t).titleText, ((SearchIssueViewModel) this.operand).queryText);
            case 10:
                IssueReport issueReport = (IssueReport) t;
                // All three must hold: same issue URL as the stored report, and the candidate both
                // enabled and visible.
                return issueReport.issueUrl.equals(((IssueReport) this.operand).issueUrl) && issueReport.enabled && issueReport.visible;
            case 11:
                String title = ((IssueReport) t).titleText;
                // Passes when the title appears in the stored list, using that list's own contains
                // and equals.
                return ((List) this.operand).contains(title);
            case 12:
                // The title must be non-null, since equals is called on it; a null operand never
                // equals it, so the report passes.
                return !((IssueReport) t).titleText.equals(this.operand);
            case 13:
                // Reads the signed-in account name from the activity on each call, so later
                // sign-in changes affect later tests.
                return ((ListItem) t).accountName.equals(((BugsListActivity) this.operand).signInManager.getAccountName());
            case 14:
                String text = (String) t;
                EventRecord eventRecord = ((FeedbackDetails) this.operand).imeInfo;
                // A missing imeInfo is replaced by the default instance so the name check below
                // still runs.
                if (eventRecord == null) {
                    eventRecord = EventRecord.defaultInstance;
                }
                // The name is the haystack: with name "keyboard" and t "key", the result is true.
                return eventRecord.name.contains(text);
            case 15:
                String configText = (String) t;
                FeedbackDetails feedbackDetails = ((DeviceStateMessage) this.operand).config;
                // Defaults are applied at two levels, first the config and then its imeInfo, so
                // either may be absent.
                if (feedbackDetails == null) {
                    feedbackDetails = FeedbackDetails.DEFAULT_INSTANCE;
                }
                EventRecord configImeInfo = feedbackDetails.imeInfo;
                if (configImeInfo == null) {
                    configImeInfo = EventRecord.defaultInstance;
                }
                return configImeInfo.name.contains(configText);
            case 16:
                IssueReport secondaryCandidate = (IssueReport) t;
                // The candidate must pass the eligibility check before its URL is compared with
                // the stored report's URL.
                return UserInputUtil.isSecondaryEligible(secondaryCandidate) && ServiceApi2.isMatchingName(((IssueReport) this.operand).issueUrl, secondaryCandidate.issueUrl);
            case 17:
                return !TextUtils.equals(((IssueReport) t).titleText, (CharSequence) this.operand);
            case 18:
                IssueReport namedCandidate = (IssueReport) t;
                // Same as kind 16, except that the reference name is a plain String rather than
                // another report's URL.
                return UserInputUtil.isSecondaryEligible(namedCandidate) && ServiceApi2.isMatchingName((String) this.operand, namedCandidate.issueUrl);
            case 19:
                IssueReport keyedReport = (IssueReport) t;
                // Reports with an empty URL are rejected before comparing against the pair's key.
                return !keyedReport.issueUrl.isEmpty() && keyedReport.issueUrl.equals(((KeyValuePair2) this.operand).key);
            default:
                // Reached for kind 20 and for any kind not listed above.
                IssueReport sessionReport = (IssueReport) t;
                LoggerFactory loggerFactory = MessagingService.LOGGER;
                String buildName = sessionReport.buildName;
                SessionInfo sessionInfo = ((BugReport) this.operand).sessionInfo;
                // A missing sessionInfo falls back to the default instance, whose timestamp is
                // then used for the comparison.
                if (sessionInfo == null) {
                    sessionInfo = SessionInfo.DEFAULT_INSTANCE;
                }
                // The build name must equal the decimal form of the timestamp, so 12345 matches
                // only "12345", not "012345".
                return buildName.equals(Long.toString(sessionInfo.timestampMillis));
        }
    }
}

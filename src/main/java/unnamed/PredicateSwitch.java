/*
 * A single Predicate whose test runs one of twenty-one checks, picked by the kind fixed at
 * construction, comparing each tested element with operand. The checks match attachments by uri,
 * leave out elements equal to the operand, and compare issue statuses, hotlist rule ids, user
 * names, tag names, symptom ids, bug status names, item and section names, regex patterns and
 * string fields of messages and companion devices. Kind 6 builds one kind 7 predicate for each
 * tested string and runs it over the report's tags. and, negate and or use the interface defaults
 * for every kind.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.apps.betterbug.hygiene.HygieneJobService;

import java.util.Collections;
import java.util.Locale;
import java.util.function.Predicate;

public final class PredicateSwitch implements Predicate {
    // Selects which of the merged predicate bodies this instance runs.
    private final int kind;
    /**
     * Kinds 0, 4, 5, 6, 9 and 11 cast it to an AttachmentUriChangeEvent, a MessageBuilder, a
     * MessageBuilder, an IssueReport, a MetricsSnapshot and a char array; 7, 10 and the default
     * cast it to CharSequence, and 12 to 16 to String; the rest only compare it with equals or ==.
     */
    public final Object operand;

    public PredicateSwitch(Object obj, int kind) {
        this.kind = kind;
        this.operand = obj;
    }

    @Override // java.util.function.Predicate
    public final Predicate and(Predicate predicate) {
        // Every kind defers to the interface default, which short-circuits: the given predicate
        // runs only when this one returns true.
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

    @Override // java.util.function.Predicate
    public final Predicate negate() {
        // Every kind defers to the interface default, which returns the logical opposite of test
        // for the same kind and operand.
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

    @Override // java.util.function.Predicate
    public final Predicate or(Predicate predicate) {
        // Every kind defers to the interface default, which short-circuits: the given predicate
        // runs only when this one returns false.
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
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                Attachment attachment = (Attachment) obj;
                // Both must hold: the attachment's stored uri string equals the event's uri in
                // string form, and the attachment is active.
                return attachment.uri.equals(((AttachmentUriChangeEvent) this.operand).change.uri.toString()) && attachment.active;
            case 1:
                // Kinds 1 and 2 keep every element that is not equal to the operand; in kind 1 a
                // null element is the receiver and throws NullPointerException.
                return !((String) obj).equals(this.operand);
            case 2:
                return !((PendingAttachmentType) obj).equals(this.operand);
            case 3:
                IssueReport issueReport = (IssueReport) obj;
                LoggerFactory moduleLogger2 = HygieneJobService.logger;
                // A null lookup becomes UNRECOGNIZED, so an operand of UNRECOGNIZED matches every
                // status number the lookup does not know; the comparison is by identity.
                IssueStatus forNumber = IssueStatus.forNumber(issueReport.status);
                if (forNumber == null) {
                    forNumber = IssueStatus.UNRECOGNIZED;
                }
                return forNumber == this.operand;
            case 4:
                Long l = (Long) obj;
                LoggerFactory moduleLogger3 = UploadHelper.logger;
                // True when the id is absent from ruleList_, read through an unmodifiable view of
                // the builder's current message.
                return !Collections.unmodifiableList(((ClientSettings) ((MessageBuilder) this.operand).message).ruleList_).contains(l);
            case 5:
                String str = (String) obj;
                LoggerFactory moduleLogger4 = UploadHelper.logger;
                // A substring match with both sides lowercased in the default locale; for example
                // user "Build.Team" and query "team" gives true.
                return ((ClientSettings) ((MessageBuilder) this.operand).message).user_.toLowerCase(Locale.getDefault()).contains(str.toLowerCase(Locale.getDefault()));
            case 6:
                String str2 = (String) obj;
                LoggerFactory moduleLogger5 = UploadHelper.logger;
                // True when at least one tag entry's name equals str2 ignoring case; an empty tag
                // list gives false.
                return ((IssueReport) this.operand).tagList.stream().anyMatch(new PredicateSwitch(str2, 7));
            case 7:
                String str3 = ((AppInfo) obj).name;
                Object obj2 = this.operand;
                LoggerFactory moduleLogger6 = UploadHelper.logger;
                return CaseUtil.equalsIgnoreCase((CharSequence) obj2, str3);
            case 8:
                AttachmentWrapper symptom = (AttachmentWrapper) obj;
                LoggerFactory moduleLogger7 = UploadHelper.logger;
                // An unknown code maps to UNSPECIFIED_SYMPTOM_NAME_ID, so that operand also
                // matches unknown codes; kind 19 repeats this check.
                SymptomNameId fromId = SymptomNameId.fromId(symptom.code);
                if (fromId == null) {
                    fromId = SymptomNameId.UNSPECIFIED_SYMPTOM_NAME_ID;
                }
                return fromId.equals(this.operand);
            case 9:
                String str4 = (String) obj;
                LoggerFactory moduleLogger8 = UploadHelper.logger;
                // The status number is read from maxRetries_; a null lookup becomes
                // STATUS_UNSPECIFIED, and the tested string must equal that constant's name()
                // ignoring case.
                BugStatus forNumber2 = BugStatus.forNumber(((MetricsSnapshot) this.operand).maxRetries_);
                if (forNumber2 == null) {
                    forNumber2 = BugStatus.STATUS_UNSPECIFIED;
                }
                return CaseUtil.equalsIgnoreCase(str4, forNumber2.name());
            case 10:
                String str5 = ((ItemType) obj).name;
                Object obj3 = this.operand;
                LoggerFactory moduleLogger9 = UploadHelper.logger;
                // TextUtils.equals treats two nulls as equal and one null as unequal, so neither
                // side has to be non-null.
                return TextUtils.equals((CharSequence) obj3, str5);
            case 11:
                RegexPattern textPattern = (RegexPattern) obj;
                Object obj4 = this.operand;
                // The char array is turned into a new String on every test call, and each tested
                // pattern is matched against it.
                String valueOf = String.valueOf((char[]) obj4);
                return new RegexMatcher(textPattern, valueOf).matches();
            case 12:
                String str6 = ((SimpleStringMessage) obj).value;
                // Kinds 12 to 16 call equals on the operand, so a null field in the element gives
                // false instead of throwing.
                return ((String) this.operand).equals(str6);
            case 13:
                String str7 = ((NamedValue) obj).name;
                return ((String) this.operand).equals(str7);
            case 14:
                String str8 = ((CompanionDevice) obj).connectedDeviceName;
                return ((String) this.operand).equals(str8);
            case 15:
                String str9 = ((CompanionDevice) obj).deviceId;
                return ((String) this.operand).equals(str9);
            case 16:
                String str10 = ((SimpleStringMessage) obj).value;
                return ((String) this.operand).equals(str10);
            case 17:
                // Here the element's field is the receiver, so a null connectedDeviceName throws
                // NullPointerException.
                return ((CompanionDevice) obj).connectedDeviceName.equals(this.operand);
            case 18:
                // The element's category is the receiver here as well, so its type decides how
                // equals treats the operand.
                return ((AttachmentMessage) obj).category.equals(this.operand);
            case 19:
                SymptomNameId fromId2 = SymptomNameId.fromId(((AttachmentWrapper) obj).code);
                if (fromId2 == null) {
                    fromId2 = SymptomNameId.UNSPECIFIED_SYMPTOM_NAME_ID;
                }
                return fromId2.equals(this.operand);
            default:
                // Compares a section's title with the operand through TextUtils.equals, so null
                // titles give no exception.
                return TextUtils.equals(((TextSection) obj).title, (CharSequence) this.operand);
        }
    }
}

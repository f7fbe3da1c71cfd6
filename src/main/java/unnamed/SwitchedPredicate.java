/*
 * Provides one Predicate class whose test behaviour is chosen by matchType: cases 0 to 19, plus a
 * default for any other value. matchValue is the comparison object, and it is cast to a different
 * type in each case, as is the tested value. The caller must therefore pair each matchType with
 * matching object types, or test throws ClassCastException. The and, negate and or methods always
 * defer to the interface defaults, so composed predicates still call this test with the same
 * matchType.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.TextUtils;

import com.google.android.apps.betterbug.filebug.BugIntentDialogActivity;
import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;

import java.util.List;
import java.util.function.Predicate;

public final class SwitchedPredicate implements Predicate {
   /**
    * Fixed at construction; selects the branch in test.
    */
   private final int matchType;
   /**
    * Its type depends on matchType: for example an Activity, a UserManager, a String, a List or an
    * IssueReport.
    */
   public final Object matchValue;

   public SwitchedPredicate(Object matchValue, int matchType) {
      this.matchType = matchType;
      this.matchValue = matchValue;
   }

   @Override
   public final Predicate and(Predicate other) {
      switch (this.matchType) {
         case 0:
         default:
            return Predicate.super.and(other);
         case 1:
            return Predicate.super.and(other);
         case 2:
            return Predicate.super.and(other);
         case 3:
            return Predicate.super.and(other);
         case 4:
            return Predicate.super.and(other);
         case 5:
            return Predicate.super.and(other);
         case 6:
            return Predicate.super.and(other);
         case 7:
            return Predicate.super.and(other);
         case 8:
            return Predicate.super.and(other);
         case 9:
            return Predicate.super.and(other);
         case 10:
            return Predicate.super.and(other);
         case 11:
            return Predicate.super.and(other);
         case 12:
            return Predicate.super.and(other);
         case 13:
            return Predicate.super.and(other);
         case 14:
            return Predicate.super.and(other);
         case 15:
            return Predicate.super.and(other);
         case 16:
            return Predicate.super.and(other);
         case 17:
            return Predicate.super.and(other);
         case 18:
            return Predicate.super.and(other);
         case 19:
            return Predicate.super.and(other);
      }
   }

   @Override
   public final Predicate negate() {
      switch (this.matchType) {
         case 0:
         default:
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
      }
   }

   @Override
   public final Predicate or(Predicate other) {
      switch (this.matchType) {
         case 0:
         default:
            return Predicate.super.or(other);
         case 1:
            return Predicate.super.or(other);
         case 2:
            return Predicate.super.or(other);
         case 3:
            return Predicate.super.or(other);
         case 4:
            return Predicate.super.or(other);
         case 5:
            return Predicate.super.or(other);
         case 6:
            return Predicate.super.or(other);
         case 7:
            return Predicate.super.or(other);
         case 8:
            return Predicate.super.or(other);
         case 9:
            return Predicate.super.or(other);
         case 10:
            return Predicate.super.or(other);
         case 11:
            return Predicate.super.or(other);
         case 12:
            return Predicate.super.or(other);
         case 13:
            return Predicate.super.or(other);
         case 14:
            return Predicate.super.or(other);
         case 15:
            return Predicate.super.or(other);
         case 16:
            return Predicate.super.or(other);
         case 17:
            return Predicate.super.or(other);
         case 18:
            return Predicate.super.or(other);
         case 19:
            return Predicate.super.or(other);
      }
   }

   @Override
   public final boolean test(Object value) {
      switch (this.matchType) {
         case 0:
            // Keeps reports whose title differs from the title of the activity's current user
            // input, which filters that input out of the list.
            return !TextUtils.equals(((IssueReport)value).titleText, BugreportShortcutActivityHelper.getUserInput((Activity)this.matchValue).titleText);
         case 1: {
            // Keeps attachments whose URI is not in the activity's unreadable set. Case 3 applies
            // the same check to bare URIs.
            Uri uri = ((AttachmentInfo)value).uri;
            return !((BugIntentDialogActivity)this.matchValue).unreadableUris.contains(uri);
         }
         case 2:
            // Like case 0, but the title comes from the activity's launching intent.
            return !TextUtils.equals(((IssueReport)value).titleText, BugReportIntents2.getIssueTitle(((BugIntentDialogActivity)this.matchValue).getIntent()));
         case 3: {
            Uri uri = (Uri)value;
            return !((BugIntentDialogActivity)this.matchValue).unreadableUris.contains(uri);
         }
         case 4: {
            Attachment attachment = (Attachment)value;
            String name = attachment.fileName;
            // Returns false only when the name matches and the attachment is selected. The same
            // name unselected, or a different name, gives true.
            return !((String)this.matchValue).equals(name) || !attachment.selected;
         }
         case 5: {
            UserHandle handle = (UserHandle)value;
            // A null handle gives false. Otherwise it checks only the profile property
            // getShowInQuietMode, which must equal 1.
            return handle != null && ((UserManager)this.matchValue).getUserProperties(handle).getShowInQuietMode() == 1;
         }
         case 6: {
            UserHandle handle = (UserHandle)value;
            if (handle != null) {
               UserManager userManager = (UserManager)this.matchValue;
               // Unlike case 5, this also requires quiet mode to be enabled for the handle.
               if (userManager.isQuietModeEnabled(handle) && userManager.getUserProperties(handle).getShowInQuietMode() == 1) {
                  return true;
               }
            }

            return false;
         }
         case 7:
            // This is a substring test on the field title, not an equality test.
            return ((DedicatedFieldViewHolder)value).fieldDefinition.title.contains((CharSequence)this.matchValue);
         case 8: {
            IssueReport report = (IssueReport)value;
            // The eligibility check runs first, so the URL is compared only for eligible reports.
            return UserInputUtil.isSecondaryEligible(report) && report.issueUrl.equals(this.matchValue);
         }
         case 9:
            // Wraps the report's raw list so that membership can be tested against matchValue.
            return (new ProtoList(((IssueReport)value).lengthList, IssueReport.listFactory)).contains(this.matchValue);
         case 10: {
            IssueReport report = (IssueReport)value;
            return UserInputUtil.isSpecialReport(report) && report.secondaryKey.equals(this.matchValue);
         }
         case 11: {
            IssueReport report = (IssueReport)value;
            // All three must hold: acknowledged, the same issue URL, and starred.
            return report.acknowledged && report.issueUrl.equals(this.matchValue) && report.starred;
         }
         case 12:
            // Keeps every type except the one given.
            return !((PendingAttachmentType)value).equals(this.matchValue);
         case 13: {
            IssueReport report = (IssueReport)value;
            // The argument order is reversed from case 8, because here matchValue is itself an
            // IssueReport whose URL is the reference.
            return UserInputUtil.isSecondaryEligible(report) && ((IssueReport)this.matchValue).issueUrl.equals(report.issueUrl);
         }
         case 14:
            // Keeps only URIs that are absent from the given list.
            return !((List)this.matchValue).contains((Uri)value);
         case 15:
            return ((CompanionDevice)value).deviceId.equals(this.matchValue);
         case 16: {
            // An unknown kind id maps to UNSPECIFIED_ISSUE_CATEGORY_NAME_ID, so such drafts match
            // only when matchValue is that category. The comparison is by reference.
            IssueCategory category = IssueCategory.fromId(((BugReportDraft2)value).kind);
            if (category == null) {
               category = IssueCategory.UNSPECIFIED_ISSUE_CATEGORY_NAME_ID;
            }

            return category == this.matchValue;
         }
         case 17: {
            String name = ((Attachment)value).fileName;
            // A missing extraInfo is replaced by the default instance before its text is compared
            // with the attachment name.
            TimestampedNote note = ((IssueReport)this.matchValue).extraInfo;
            if (note == null) {
               note = TimestampedNote.defaultInstance;
            }

            return name.equals(note.text);
         }
         case 18:
            return ((Attachment)value).fileName.equals(((IssueReport)this.matchValue).bugreportWithTraceFileName);
         case 19: {
            IssueReport report = (IssueReport)value;
            // Compares against the URL in the form activity's builder message as it stands when
            // test runs.
            return ((IssueReport)((IssueReportFormActivity)this.matchValue).userInputBuilder.b).issueUrl.equals(report.issueUrl);
         }
         default:
            // Any matchType outside 0 to 19 compares the attachment name directly with matchValue.
            return ((Attachment)value).fileName.equals(this.matchValue);
      }
   }
}

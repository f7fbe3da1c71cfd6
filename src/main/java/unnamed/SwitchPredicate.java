/*
 * Packs twenty-one separate tests into one Predicate class, chosen by the kind number given at
 * construction and fixed for the object's life. Kind 0 checks accounts and backs AccountHelper's
 * corp account filter; kind 1 checks scheduled jobs, 2 device state messages, 7 strings, 8 status
 * bar notifications, and every other kind, including values outside 0 to 19, checks an
 * IssueReport. test casts its argument to the type its kind expects, so passing the wrong type
 * throws ClassCastException. The and, negate and or overrides give the interface's default result
 * for every kind.
 */
package unnamed;

import android.accounts.Account;
import android.app.job.JobInfo;
import android.service.notification.StatusBarNotification;

import java.time.Instant;
import java.util.function.Predicate;

/** Predicate whose test is selected by {@code kind}. */
public final class SwitchPredicate implements Predicate {
  /**
   * Picks the test branch; any value other than 0 to 19 falls to the default branch.
   */
  private final int kind;

  public SwitchPredicate(int kind) {
    this.kind = kind;
  }

  @Override
  public final boolean test(Object obj) {
    switch (this.kind) {
      case 0:
        // A null account or null name gives false; otherwise the lower-cased name must end with
        // the fixed domain suffix, so mixed-case names still match.
        Account account = (Account) obj;
        return account != null && account.name != null &&  CaseUtil.toLowerCase(account.name).endsWith("@corp.example");
      case 1:
        // Matches only the job whose id is 10.
        return ((JobInfo) obj).getId() == 10;
      case 2:
        return DetectedIssueUtil.shouldDoDedupAnalysis((DeviceStateMessage) obj);
      case 3:
        IssueReport issueReport = (IssueReport) obj;
        // True when the input state code is 2, or failing that when the status is FAILED.
        if (UserInputUtil.getInputState(issueReport) == 2) {
          return true;
        }
        // Status numbers that forNumber cannot map become UNRECOGNIZED, so they count as not
        // failed instead of being compared as null.
        IssueStatus status = IssueStatus.forNumber(issueReport.status);
        if (status == null) {
          status = IssueStatus.UNRECOGNIZED;
        }
        if (status == IssueStatus.FAILED) {
          return true;
        }
        return false;
      case 4:
        // Same failed-status check as kind 18, without the input state test of kind 3.
        IssueReport issueReport2 = (IssueReport) obj;
        IssueStatus status2 = IssueStatus.forNumber(issueReport2.status);
        if (status2 == null) {
          status2 = IssueStatus.UNRECOGNIZED;
        }
        if (status2 == IssueStatus.FAILED) {
          return true;
        }
        return false;
      case 5:
        // Same test as kind 12.
        return UserInputUtil.isQueued((IssueReport) obj);
      case 6:
        // A missing start time falls back to the Timestamp default instance before the comparison.
        Timestamp startTime = ((IssueReport) obj).startTime;
        if (startTime == null) {
          startTime = Timestamp.DEFAULT_INSTANCE;
        }
        // True when the start instant is earlier than now minus the expiry length; with a one-day
        // expiry, a report started two days ago matches and one started an hour ago does not.
        return Instant.ofEpochSecond(startTime.seconds).isBefore(Instant.now().minusMillis(AppVersionProvider
          .getExpiryMillis()));
      case 7:
        return BugreportManagerWrapper.isSsrName((String) obj);
      case 8:
        StatusBarNotification sbn = (StatusBarNotification) obj;
        // Both the notification id and its channel must match; the channel id is compared with
        // channel 1 from NotificationHelper.
        return sbn.getId() == 2131362077 && sbn.getNotification().getChannelId()
          .equals(NotificationHelper.getChannelId(1));
      case 9:
        // Negation of isComplete.
        return !UserInputUtil.isComplete((IssueReport) obj);
      case 10:
        IssueReport issueReport3 = (IssueReport) obj;
        // Submitted reports match, and so do reports that are neither in progress nor queued.
        return UserInputUtil.isSubmitted(issueReport3) || (!UserInputUtil.isInProgress(
          issueReport3) && !UserInputUtil.isQueued(issueReport3));
      case 11:
        return UserInputUtil.isExpired((IssueReport) obj);
      case 12:
        return UserInputUtil.isQueued((IssueReport) obj);
      case 13:
        // Kinds 13 and 16 are exact complements on the dismissed flag.
        return ((IssueReport) obj).dismissed;
      case 14:
        IssueReport issueReport4 = (IssueReport) obj;
        // Flagged reports never match. For unflagged ones the CodeUtil code decides: 6 and 7 give
        // false, any other code, including 0, gives true. Since (s == 0 || s != 6) holds exactly
        // when s is not 6, the inner lookup only separates 7 from the rest.
        if (!issueReport4.flagged) {
          int i = issueReport4.stateValue;
          int s = CodeUtil.toCode(i);
          if (s == 0 || s != 6) {
            int s2 = CodeUtil.toCode(i);
            if (s2 == 0) {
              return true;
            }
            if (s2 == 7) {
              return false;
            }
            return true;
          }
        }
        return false;
      case 15:
        IssueReport issueReport5 = (IssueReport) obj;
        // Exact complement of kind 14: true when the report is flagged or its code is 6 or 7,
        // false for any other code such as 0 or 3.
        if (!issueReport5.flagged) {
          int i2 = issueReport5.stateValue;
          int s3 = CodeUtil.toCode(i2);
          if (s3 == 0 || s3 != 6) {
            int s4 = CodeUtil.toCode(i2);
            if (s4 == 0) {
              return false;
            }
            if (s4 != 7) {
              return false;
            }
          }
        }
        return true;
      case 16:
        return !((IssueReport) obj).dismissed;
      case 17:
        return UserInputUtil.isDraft((IssueReport) obj);
      case 18:
        // Same test as kind 4.
        IssueStatus status3 = IssueStatus.forNumber(((IssueReport) obj).status);
        if (status3 == null) {
          status3 = IssueStatus.UNRECOGNIZED;
        }
        if (status3 == IssueStatus.FAILED) {
          return true;
        }
        return false;
      case 19:
        // Unknown type numbers become UNRECOGNIZED and so count as not ATTACH_EXISTING; the
        // default branch is the exact complement of this kind.
        IssueType type = IssueType.forNumber(((IssueReport) obj).issueType);
        if (type == null) {
          type = IssueType.UNRECOGNIZED;
        }
        if (type == IssueType.ATTACH_EXISTING) {
          return true;
        }
        return false;
      default:
        // Any unlisted kind lands here, such as 20 or -1, and matches every report whose type is
        // not ATTACH_EXISTING, UNRECOGNIZED included.
        IssueType type2 = IssueType.forNumber(((IssueReport) obj).issueType);
        if (type2 == null) {
          type2 = IssueType.UNRECOGNIZED;
        }
        if (type2 != IssueType.ATTACH_EXISTING) {
          return true;
        }
        return false;
    }
  }

  @Override
  public final Predicate and(Predicate predicate) {
    // Every branch returns the interface's default composition, so kind never changes the result;
    // the same holds for negate and or below.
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
    // As with and, the default short-circuiting or is returned for every kind, testing this
    // predicate first.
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
}

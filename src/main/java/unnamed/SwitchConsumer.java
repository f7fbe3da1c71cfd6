/*
 * A single Consumer whose side effect is picked by kind and aimed at target, both fixed at
 * construction. accept casts target and input to the types that kind expects. It then deletes a
 * stored entry, edits a map or list, logs a metric, signs in, refreshes an attachment tile or sets
 * form text. Kinds 0 to 19 have their own cases, and any other value falls to the form-text case.
 * andThen calls the interface default for every kind. A target or input that does not match the
 * kind throws ClassCastException.
 */
package unnamed;

import android.accounts.Account;
import android.hardware.SyncFence;
import android.os.SystemClock;
import android.util.ArrayMap;
import android.util.Pair;

import com.google.android.apps.betterbug.attachment.AttachmentTile;
import com.google.android.apps.betterbug.bugreports.BugReportStarterWorker;
import com.google.android.apps.betterbug.bugslist.BugsListActivity;
import com.google.android.apps.betterbug.filebug.BugReportStarterService;
import com.google.android.apps.betterbug.filebugux.IssueReportFormActivity;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

public final class SwitchConsumer implements Consumer {
    /**
     * Public, and its type depends on kind: an ArrayMap for kinds 3 to 6, and a List for kind 9
     * and kinds 13 to 16.
     */
    public final Object target;
    private final int kind;

    /**
     * Kind 1 is the one case that checks target for null, so target may be null only there.
     */
    public SwitchConsumer(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each branch returns Consumer's default andThen, which runs this accept and then the
     * argument's.
     */
    public final Consumer andThen(Consumer consumer) {
        switch(this.kind) {
            case 0:
                return Consumer.super.andThen(consumer);
            case 1:
                return Consumer.super.andThen(consumer);
            case 2:
                return Consumer.super.andThen(consumer);
            case 3:
                return Consumer.super.andThen(consumer);
            case 4:
                return Consumer.super.andThen(consumer);
            case 5:
                return Consumer.super.andThen(consumer);
            case 6:
                return Consumer.super.andThen(consumer);
            case 7:
                return Consumer.super.andThen(consumer);
            case 8:
                return Consumer.super.andThen(consumer);
            case 9:
                return Consumer.super.andThen(consumer);
            case 10:
                return Consumer.super.andThen(consumer);
            case 11:
                return Consumer.super.andThen(consumer);
            case 12:
                return Consumer.super.andThen(consumer);
            case 13:
                return Consumer.super.andThen(consumer);
            case 14:
                return Consumer.super.andThen(consumer);
            case 15:
                return Consumer.super.andThen(consumer);
            case 16:
                return Consumer.super.andThen(consumer);
            case 17:
                return Consumer.super.andThen(consumer);
            case 18:
                return Consumer.super.andThen(consumer);
            case 19:
                return Consumer.super.andThen(consumer);
            default:
                return Consumer.super.andThen(consumer);
        }
    }

    @Override
    public final void accept(final Object input) {
        switch(this.kind) {
            // Uses the same config fallback as SelectorFunction kind 2, so the deleted id is the
            // appName that function reports for the same message.
            case 0: {
                FeedbackDetails config = ((DeviceStateMessage) input).config;
                FeedbackDetails details = config == null ? FeedbackDetails.DEFAULT_INSTANCE : config;
                ((DetectedIssueUtil) this.target).database.deleteDetectedIssueById(details.appName);
                return;
            }
            // With a null target nothing happens, not even the null check on fence. With a target,
            // a null fence throws NullPointerException.
            case 1: {
                SyncFence fence = (SyncFence) input;
                Object callback = this.target;
                if (callback != null) {
                    ((jto) callback).a(new aeh(Objects.requireNonNull(fence)));
                }
                return;
            }
            // The input here is a FeedbackDetails itself, with no default fallback, and the key is
            // its appName.
            case 2: {
                String appName = ((FeedbackDetails) input).appName;
                ((DropBoxDeduper) this.target).entryDatabase.deleteDropBoxEntryById(appName);
                return;
            }
            // Keys by titleText, so a later report with an equal title replaces the earlier one.
            // Kinds 4 to 6 remove by that key and do nothing when it is absent.
            case 3: {
                IssueReport report = (IssueReport) input;
                ((ArrayMap) this.target).put(report.titleText, report);
                return;
            }
            case 4: {
                IssueReport report = (IssueReport) input;
                ((ArrayMap) this.target).remove(report.titleText);
                return;
            }
            case 5: {
                IssueReport report = (IssueReport) input;
                ((ArrayMap) this.target).remove(report.titleText);
                return;
            }
            case 6: {
                IssueReport report = (IssueReport) input;
                ((ArrayMap) this.target).remove(report.titleText);
                return;
            }
            case 7: {
                Exception error = (Exception) input;
                ((AuthViewModel) this.target).onSignInError(error);
                return;
            }
            // Kinds 8 and 17 both log metric 33 with the Integer input, to a worker's or to a
            // service's eventLogger. A null Integer throws on unboxing.
            case 8: {
                long value = ((Integer) input).intValue();
                ((BugReportStarterWorker) this.target).eventLogger.logMetric(33, value);
                return;
            }
            // Kinds 9 and 16 add the message built with tagsList set to ibg.a, not the input
            // itself. Kind 15 adds the input as is.
            case 9: {
                IssueReport report = (IssueReport) input;
                hzp builder = (hzp) report.a(5, null);
                builder.r(report);
                if (!builder.b.I()) {
                    builder.o();
                }
                ((IssueReport) builder.b).tagsList = ibg.a;
                ((List) this.target).add((IssueReport) builder.l());
                return;
            }
            case 10: {
                ListItem item = (ListItem) input;
                ((BugsListActivity) this.target).accountState.controller.model.update(item);
                return;
            }
            // Kind 11 starts a silent sign-in and ignores what it returns. Kind 12 also hands a
            // TaskFailureHandler, built from the listener and the account, to that result.
            case 11: {
                Account account = (Account) input;
                ((AccountSelectionListener) this.target).activity.signInManager.silentSignIn(account);
                return;
            }
            case 12: {
                Account account = (Account) input;
                Object listener = this.target;
                ((AccountSelectionListener) listener).activity.signInManager.silentSignIn(account).s(new TaskFailureHandler(listener, account, 1));
                return;
            }
            // Kinds 13 and 14 both append the string to the target list.
            case 13: {
                String text = (String) input;
                ((List) this.target).add(text);
                return;
            }
            case 14: {
                String text = (String) input;
                ((List) this.target).add(text);
                return;
            }
            case 15: {
                IssueReport report = (IssueReport) input;
                ((List) this.target).add(report);
                return;
            }
            case 16: {
                IssueReport report = (IssueReport) input;
                hzp builder = (hzp) report.a(5, null);
                builder.r(report);
                if (!builder.b.I()) {
                    builder.o();
                }
                ((IssueReport) builder.b).tagsList = ibg.a;
                ((List) this.target).add((IssueReport) builder.l());
                return;
            }
            case 17: {
                Integer value = (Integer) input;
                ((BugReportStarterService) this.target).eventLogger.logMetric(33, value.intValue());
                return;
            }
            case 18: {
                Pair pair = (Pair) input;
                ((AttachmentList2) this.target).add(pair);
                return;
            }
            // The attachment is set first so both paths see it, and the refresh never runs earlier
            // than 700 ms after the tile was created. A tile created 250 ms ago gets its
            // refreshTask posted with a 450 ms delay, while one created 900 ms ago runs it at once
            // on the calling thread.
            case 19: {
                AttachmentTile tile = (AttachmentTile) input;
                long elapsed = SystemClock.elapsedRealtime() - tile.creationTime;
                tile.attachment = (Attachment) this.target;
                if (elapsed >= 700L) {
                    tile.refreshTask.run();
                    return;
                }

                tile.mainHandler.postDelayed(tile.refreshTask, 700L - elapsed);
                return;
            }
            // Any kind outside 0 to 19 ends here, so the target must be an
            // IssueReportFormActivity.
            default: {
                String text = (String) input;
                ((IssueReportFormActivity) this.target).textController.setText(text);
                return;
            }
        }
    }
}

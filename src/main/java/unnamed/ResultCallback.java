/*
 * A completion callback whose kind picks what happens to target when a ResultSource finishes;
 * these kind numbers are separate from LoadTask's. Kinds 0 to 4 log a silent sign-in, then call
 * loadData on RecentFiled, KnownBugs, Top1p, TopDroidfood or TopPlatform respectively. Kinds 5 and
 * 6 turn the task into a FAILURE or SUCCESS LoadResult for a view model. Kinds 7 to 11 release a
 * latch, complete a wakeful intent, call jme.r() or cancel a future. Every other kind feeds the
 * result or error to a jsd.
 */
package unnamed;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;

public final class ResultCallback implements ResultCallback2 {

 final private int kind;
 /**
  * Each kind casts this to its own type, so a mismatched target throws ClassCastException inside
  * onComplete.
  */
 public final Object target;

    public ResultCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;

    }

    public ResultCallback(jwk continuation, int kind) {
        this.kind = kind;
        this.target = continuation;
    }

    @Override
    public final void onComplete(final ResultSource task) {
        Exception e;

        switch (kind) {

            default:

                // The exception is checked first, so a failed task never reaches the canceled
                // check or g().
                e = task.f();
                if (e == null) {

                    // The task must be a ResultSourceImpl for the default kinds.
                    boolean canceled = ((ResultSourceImpl) task).canceled;
                    // On the canceled path the target is used as a jwk, and on the other paths as
                    // a jsd. A default-kind target must therefore be castable to whichever type
                    // its path uses.
                    if (canceled) {
                        juk.F((jwk)target);
                        return;
                    }

                    jsd continuation = (jsd) target;
                    Object result = task.g();
                    continuation.e(result);
                    return;
                }

                ((jsd) target).e(jcw.z(e));
                return;

            // Kinds 0 to 4 never read the task, so loadData runs whether the sign-in succeeded or
            // failed.
            case 0:
                (BugsListViewModel.logger.d())
                        .i("com/google/android/apps/betterbug/bugslist/BugsListViewModel$RecentFiledIssueDatasLiveData",
                                "onActive", 268, "BugsListViewModel.java")
                        .q("Silent sign in complete.");
                ((RecentFiledIssueDatasLiveData) target).loadData();
                break;

            case 1:
                (BugsListViewModel.logger.d())
                        .i("com/google/android/apps/betterbug/bugslist/BugsListViewModel$KnownBugsListItemLiveData",
                                "onActive", 231, "BugsListViewModel.java")
                        .q("Silent sign in complete.");
                ((KnownBugsListItemLiveData) target).loadData();
                break;

            case 2:
                (BugsListViewModel.logger.d())
                        .i("com/google/android/apps/betterbug/bugslist/BugsListViewModel$Top1pAppIssueDatasLiveData",
                                "onActive", 342, "BugsListViewModel.java")
                        .q("Silent sign in complete.");
                ((Top1pAppIssueDatasLiveData) target).loadData();
                break;

            case 3:
                (BugsListViewModel.logger.d())
                        .i("com/google/android/apps/betterbug/bugslist/BugsListViewModel$TopDroidfoodIssueDatasLiveData",
                                "onActive", 380, "BugsListViewModel.java")
                        .q("Silent sign in complete.");
                ((TopDroidfoodIssueDatasLiveData) target).loadData();
                break;
            case 4:
                (BugsListViewModel.logger.d())
                        .i("com/google/android/apps/betterbug/bugslist/BugsListViewModel$TopPlatformIssueDatasLiveData",
                        "onActive", 305, "BugsListViewModel.java").q("Silent sign in complete.");

                ((TopPlatformIssueDatasLiveData)target).loadData();

                break;
            case 5: {
                // A non-null exception gives a FAILURE LoadResult with null data. Otherwise g() is
                // cast to ArrayList and delivered as SUCCESS with a null error, both through l().
                if (task.f() != null)
                {
                    final AttachmentCopyViewModel copyViewModel = (AttachmentCopyViewModel)target;
                    final ObservableValue copyStatus = copyViewModel.copyStatus;
                    final Exception localException3 = task.f();
                    final LoadResult localLoadResult3 = new LoadResult(
                             LoadableState.FAILURE, null, localException3);
                    copyStatus.l(localLoadResult3);
                    return;
                }
                final ArrayList localObject2 = (ArrayList)
                        task.g();
                final LoadResult localLoadResult2 =
                        new LoadResult(LoadableState.SUCCESS, localObject2, null);
                ((AttachmentCopyViewModel)target).copyStatus.l(localLoadResult2);

                break;
            }
            case 6: {
                // Same pattern as kind 5, but the successful value is cast to IssueReport and goes
                // to userInputState.
                if (task.f() != null)
                {
                    final LoadUserInputViewModel loadAttachmentViewModel = (LoadUserInputViewModel)target;
                    final ObservableValue userInputState = loadAttachmentViewModel.userInputState;
                    final Exception localException2 = task.f();
                    final LoadResult localLoadResult2 = new LoadResult(LoadableState.FAILURE, null, localException2);
                    userInputState.l(localLoadResult2);
                    return;
                    }
                    final ObservableValue userInput = ((LoadUserInputViewModel)target).userInputState;
                    final IssueReport fields = (IssueReport)
                            task.g();
                final LoadResult localLoadResult = new LoadResult(LoadableState.SUCCESS, fields, null);
                userInput.l(localLoadResult);
                break;
            }

            case 7: {
                // Kinds 7 and 8 each decrement the latch once per completion, and threads in
                // await() are released when the count reaches zero.
                final CountDownLatch loader2 = (CountDownLatch)target;
                loader2.countDown();
                break;
            }
            case 8: {
                final Object instanceIdStore = FirebaseInstanceId.h;
                final CountDownLatch loader = (CountDownLatch)target;
                loader.countDown();
                break;
            }
            case 9: {
                final Intent localIntent2 = (Intent)target;
                // Ends the wakeful work tied to this intent once the task completes.
                WakeLockManager.completeWakefulIntent(localIntent2);
                break;
            }
            case 10: {
                final jme ple = (jme)target;
                ple.r();
                break;
            }
            case 11: {
                final ScheduledFuture scheduledFuture = (ScheduledFuture)target;
                // The false argument lets a running task finish; it only stops one that has not
                // started yet.
                scheduledFuture.cancel(false);
            }

        }
    }

}

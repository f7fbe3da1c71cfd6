/*
 * Failure listener whose kind, set at construction, picks one of four recoveries. Kind 0 ends an
 * incident upload job and asks for rescheduling unless the failure is a RuntimeException. Kind 1
 * starts an explicit sign-in from the bugs list when one is not already running. Kind 2 and any
 * other value handle a failed silent sign-in during a bug upload: they show a toast, reset the
 * report to draft, resend it to a foreground service, and then finish the job or stop the service.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.accounts.Account;
import android.app.job.JobParameters;
import android.content.Context;
import android.widget.Toast;

import com.google.android.apps.betterbug.bugslist.BugsListActivity;
import com.google.android.apps.betterbug.incidentuploader.IncidentReportUploaderJobService;
import com.google.android.apps.betterbug.upload.UploadBugJobService;
import com.google.android.apps.betterbug.upload.UploadService;
import com.google.android.gms.auth.api.identity.GetSignInIntentRequest;
import com.google.android.gms.common.Feature;

public final class TaskFailureHandler implements FailureListener {

    /**
     * Its meaning depends on kind: job parameters for 0, an Account for 1, an UploadBugTask for 2,
     * and an UploadService otherwise.
     */
    public final Object listener;
    /**
     * Its meaning depends on kind: the job service for 0, an AccountSelectionListener for 1, and a
     * report ProtoBuilder for the rest.
     */
    public final Object activity;

    /**
     * Both constructors only store their arguments; onFailure casts them per kind, so a mismatched
     * kind throws ClassCastException there.
     */
    public TaskFailureHandler(Object activity, Object listener, int taskId) {
        this.kind = taskId;
        this.activity = activity;
        this.listener = listener;
    }

    private final int kind;

    /**
     * Stores the builder in the activity field, where the sign-in recoveries read it back.
     */
    public TaskFailureHandler(Object listener, ProtoBuilder builder, int taskId) {
        this.kind = taskId;
        this.listener = listener;
        this.activity = builder;
    }

    @Override
    public final void onFailure(Exception e) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    // Any kind other than 0, 1 and 2, negative ones included, takes this
                    // UploadService path.
                    UploadService.logger.atWarning().withInjectedLogSite("com/google/android/apps/betterbug/upload/UploadService", "onStartCommand", 106, "UploadService.java").log("Silent sign in failed, prompting toast.");
                    UploadService uploadService = (UploadService) this.listener;
                    Context context = uploadService;
                    Toast.makeText(context, uploadService.getString(R.string.error_google_sign_in), Toast.LENGTH_SHORT).show();
                    ProtoBuilder protoBuilder = (ProtoBuilder) this.activity;
                    if (!protoBuilder.instance.isMutable()) {
                        protoBuilder.copyOnWrite();
                    }
                    IssueReport reportProto = (IssueReport) protoBuilder.instance;
                    // Marks the report as a draft before rebuilding it, so the intent carries a
                    // draft rather than the state the report had.
                    reportProto.status = IssueStatus.DRAFT.getNumber();
                    uploadService.startForegroundService(BugReportIntents3.createBugProtoIntent((IssueReport) protoBuilder.build()));
                    // The service stops itself after handing the draft off; the job path below
                    // calls jobFinished instead.
                    uploadService.stopSelf();
                    return;
                }
                LoggerFactory uploadLogger = UploadBugJobService.logger;
                uploadLogger.atWarning().withInjectedLogSite("com/google/android/apps/betterbug/upload/UploadBugJobService$UploadBugTask", "doInBackground", 151, "UploadBugJobService.java").log("Silent sign in failed, prompting toast.");
                UploadBugTask uploadBugTask = (UploadBugTask) this.listener;
                UploadBugJobService uploadBugJobService = uploadBugTask.service;
                String message = uploadBugJobService.getString(R.string.error_google_sign_in);
                Context context2 = uploadBugTask.context;
                Toast.makeText(context2, message, Toast.LENGTH_SHORT).show();
                ProtoBuilder protoBuilder2 = (ProtoBuilder) this.activity;
                if (!protoBuilder2.instance.isMutable()) {
                    protoBuilder2.copyOnWrite();
                }
                IssueReport reportProtoCopy = (IssueReport) protoBuilder2.instance;
                reportProtoCopy.status = IssueStatus.DRAFT.getNumber();
                uploadBugJobService.startForegroundService(BugReportIntents3.createBugProtoIntent((IssueReport) protoBuilder2.build()));
                LogRecord finishedLog = uploadLogger.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/upload/UploadBugJobService$UploadBugTask", "doInBackground", 161, "UploadBugJobService.java");
                JobParameters params = uploadBugTask.params;
                finishedLog.logInt("UploadBugJobService job %d finished", params.getJobId());
                // false: the job finishes without rescheduling, since the report was handed back
                // as a draft.
                uploadBugJobService.jobFinished(params, false);
                return;
            }
            BugsListActivity bugsListActivity = ((AccountSelectionListener) this.activity).activity;
            AuthViewModel authViewModel = bugsListActivity.viewModel;
            LoggerFactory signInLogger = SignInUtil.logger;
            // Ignores the request while signInState already shows loading, so repeated failures do
            // not launch a second sign-in.
            if (!authViewModel.isLoading((LoadResult) authViewModel.signInState.getValue())) {
                authViewModel.signInState.setValue(new LoadResult(LoadableState.LOADING, null, null));
                // With the flag on, a sign-in intent request is built through the identity client
                // and its result is handled asynchronously by the listeners added below; with the
                // flag off, the account's sign-in intent is started with request code 42.
                if (FeatureFlags.isFeatureAh()) {
                    SignInManager signInManager = authViewModel.authManager;
                    if (FeatureFlags.isFeatureAh()) {
                        Context context3 = signInManager.context;
                        ContextHelper identityClient = NotificationHelper.createHelper(context3);
                        SignInRequestBuilder builder = new SignInRequestBuilder();

                        builder.setServerClientId(context3.getString(R.string.default_web_client_id));
                        GetSignInIntentRequest build = builder.build();
                        // Copies the first request's fields into a second builder, then overwrites
                        // the session id with the identity client's own.
                        SignInRequestBuilder builder2 = new SignInRequestBuilder();

                        builder2.setServerClientId(build.a_2);
                        builder2.requestVerifiedPhoneNumber = build.d;
                        builder2.hostedDomainFilter = build.b;
                        builder2.filterByAuthorizedAccounts = build.e;
                        builder2.requestIdToken = build.f;
                        builder2.nonce = build.g;
                        String str = build.c;
                        if (str != null) {
                            builder2.sessionId = str;
                        }


                        builder2.sessionId = identityClient.sessionId;
                        GetSignInIntentRequest build2 = builder2.build();
                        ApiCallBuilder callBuilder = new ApiCallBuilder();
                        callBuilder.features = new Feature[]{IdentityFeatures.GET_SIGN_IN_INTENT};
                        callBuilder.operation = new RemoteOperation(build2, 1);
                        callBuilder.methodKey = 1555;
                        // Success is dispatched to the activity and failure to a
                        // FailureDispatcher, both with kind 1.
                        ResultSource task = identityClient.doRead(callBuilder.build());
                        task.addOnSuccessListener(new ResultDispatcher2(bugsListActivity, 1));
                        task.addOnFailureListener(new FailureDispatcher(1));
                        return;
                    }
                    // Fallback that starts a sign-in intent with no account, under request code
                    // 43.
                    bugsListActivity.startActivityForResult(signInManager.getSignInIntent(null), 43);
                    return;
                }
                bugsListActivity.startActivityForResult(authViewModel.authManager.getSignInIntent((Account) this.listener), 42);
                return;
            }
            // Logged when a sign-in is already in progress.
            AuthViewModel.LOG.atInfo().withInjectedLogSite("com/google/android/apps/betterbug/base/AuthViewModel", "startExplicitSignIn", 91, "AuthViewModel.java").log("stopped explicit sign in flow when BB is already asking user to sign in");
            return;
        }
        // Kind 0: a RuntimeException finishes the job with needsReschedule set to false.
        if (e instanceof RuntimeException) {
            ((IncidentReportUploaderJobService) this.activity).jobFinished((JobParameters) this.listener, false);
            return;
        }
        // Other failures ask for the job to be rescheduled.
        ((IncidentReportUploaderJobService) this.activity).jobFinished((JobParameters) this.listener, true);
    }
}

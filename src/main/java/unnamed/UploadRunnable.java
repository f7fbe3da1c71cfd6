/*
 * For kinds 0 and 1, it asks the service's UploadHelper whether to retry and schedules a one-shot
 * upload if so. It then completes the task with a status code and logs the session state as a
 * metric. Kind 2 uploads the report and hands either the result or the exception to a
 * HeartBeatStore. Any other kind inflates and configures the dialog view of an
 * ExpandableDialogFragment.
 */
package unnamed;

import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.google.android.apps.betterbug.upload.UploadBugJobService;
import com.google.android.apps.betterbug.upload.UploadService;
import com.google.android.libraries.onegoogle.popovercontainer.ExpandableDialogView;

// Runnable whose work depends on kind: handling an upload failure, uploading a report, or setting up a dialog view
public final class UploadRunnable implements Runnable
{

    // 0: UploadService failure, 1: UploadBugJobService failure, 2: report upload, other: dialog view setup
    private final int kind;
    /**
     * These Object fields take a different meaning in each constructor, which maps its parameters
     * to different fields, so a name like target or callback does not match its contents for every
     * kind.
     */
    public final Object service;
    public final Object target;
    public final Object state;
    public final Object result;
    public final Object callback;

    /**
     * Failure form, kinds 0 and 1: target is the report builder, callback the session-state
     * builder, state the failure string and result the exception.
     */
    public UploadRunnable(Service service, Exception result, ProtoBuilder target, ProtoBuilder callback, String state, int kind)
    {
        this.kind = kind;
        this.service = service;
        this.result = result;
        this.target = target;
        this.callback = callback;
        this.state = state;
    }

    /**
     * Upload form, kind 2: target is the UploadService, service the report, result the session
     * builder and callback the store that receives the outcome.
     */
    public UploadRunnable(UploadService target, IssueReport service, String state, ProtoBuilder result, HeartBeatStore callback, int kind)
    {
        this.kind = kind;
        this.target = target;
        this.service = service;
        this.state = state;
        this.result = result;
        this.callback = callback;
    }

    /**
     * Dialog form: state is the fragment, target the inflater, callback the parent used for
     * inflation, result the container and service the saved Bundle, which may be null.
     */
    public UploadRunnable(ExpandableDialogFragment state, LayoutInflater target, ViewGroup callback, FrameLayout result, Bundle service, int kind)
    {
        this.kind = kind;
        this.state = state;
        this.target = target;
        this.callback = callback;
        this.result = result;
        this.service = service;
    }

    @Override
    public final void run()
    {
        // 1 when the failure was handled and a retry was scheduled, 2 otherwise
        int status = 1;
        switch (kind)
        {
        case 0:
        {
            UploadService uploadService = (UploadService)service;
            UploadHelper uploadHelper = uploadService.uploadHelper;
            ProtoBuilder reportBuilder = (ProtoBuilder)target;
            long l = ((IssueReport)reportBuilder.message).uploadAttempts;
            Exception exception = (Exception)result;
            ProtoBuilder protobuilder = (ProtoBuilder)callback;
            // handleExceptionResult decides from the exception and the attempt count. Only a true
            // result schedules a one-shot upload on this service's context.
            if (uploadHelper.handleExceptionResult(exception, l, protobuilder))
            {
                ServiceApi2.scheduleOneShotUpload((Context)service);
            } else
            {
                status = 2;
            }
            // Two exception types override the retry status: EmptyMessageException gives 3 and
            // BlankMessageException gives 4, even when a retry was scheduled. A retried
            // IOException, for example, stays 1.
            int code = result instanceof EmptyMessageException ? 3 : result instanceof BlankMessageException ? 4 : status;
            // Completion passes null for both ids, plus the failure string from state. Kind 1
            // passes empty strings instead, and completes only after logging the metric.
            uploadService.completeTask(reportBuilder, null, null, code, (String)state);
            MetricsLogger metricsLogger = uploadService.metricsLogger;
            ProtoBuilder protobuilder1 = IssueListQuery.DEFAULT_INSTANCE.newBuilder();
            if (!protobuilder1.message.isMutable())
            {
                protobuilder1.makeMutable();
            }
            IssueListQuery query = (IssueListQuery)protobuilder1.message;
            // The session-state builder is built only after handleExceptionResult has run. It
            // becomes the logged query's session state, and 2 is ored into the query's flags.
            SessionStateMessage sessionState = (SessionStateMessage)protobuilder.build();
            sessionState.getClass();
            query.sortOrder = sessionState;
            query.flags = 2 | query.flags;
            metricsLogger.log((IssueListQuery)protobuilder1.build());
            // A RuntimeException is rethrown only after completion and logging have run; checked
            // exceptions end here.
            if (result instanceof RuntimeException)
            {
                throw (RuntimeException)result;
            }
            return;
        }

        case 1:
        {
            Object obj = result;
            UploadBugJobService uploadbugjobservice = (UploadBugJobService)service;
            UploadHelper uploader = uploadbugjobservice.uploader;
            ProtoBuilder protobuilder2 = (ProtoBuilder)target;
            // Kind 1 reads retryCount from the report instead of uploadAttempts.
            long l1 = ((IssueReport)protobuilder2.message).retryCount;
            Exception exception1 = (Exception)obj;
            ProtoBuilder protobuilder3 = (ProtoBuilder)callback;
            if (uploader.handleExceptionResult(exception1, l1, protobuilder3))
            {
                ServiceApi2.scheduleOneShotUpload((Context)service);
            } else
            {
                status = 2;
            }
            int code = obj instanceof EmptyMessageException ? 3 : obj instanceof BlankMessageException ? 4 : status;
            MetricsLogger metricsLogger = uploadbugjobservice.metricsLogger;
            ProtoBuilder protobuilder1 = IssueListQuery.DEFAULT_INSTANCE.newBuilder();
            if (!protobuilder1.message.isMutable())
            {
                protobuilder1.makeMutable();
            }
            IssueListQuery query = (IssueListQuery)protobuilder1.message;
            SessionStateMessage sessionState = (SessionStateMessage)protobuilder3.build();
            sessionState.getClass();
            query.sortOrder = sessionState;
            query.flags = 2 | query.flags;
            metricsLogger.log((IssueListQuery)protobuilder1.build());
            uploadbugjobservice.completeTask(protobuilder2, "", "", code, (String)state);
            if (obj instanceof RuntimeException)
            {
                throw (RuntimeException)obj;
            }
            return;
        }

        case 2:
        {
            // Any Exception from the upload or the title fetch goes to the store's setException
            // instead of escaping run. A success goes to setResult as a Pair of id and title.
            try
            {
                UploadHelper uploadHelper = ((UploadService)target).uploadHelper;
                ProtoBuilder sessionBuilder = (ProtoBuilder)result;
                String reportState = (String)state;
                // uploadUserInput returns the report id. The title is fetched only for a non-empty
                // id on a report that UserInputUtil.isMaxFrequency accepts; otherwise the pair's
                // second value is null.
                String reportId = uploadHelper.uploadUserInput((IssueReport)service, reportState, sessionBuilder);
                Pair pair = Pair.create(reportId,
                        !TextUtils.isEmpty(reportId) && UserInputUtil.isMaxFrequency((IssueReport)service)
                                ? ((UploadService)target).uploadHelper.fetchIssueTitle(reportId) : null);
                ((HeartBeatStore)callback).setResult(pair);
            } catch (Exception e)
            {
                ((HeartBeatStore)callback).setException(e);
            }
            return;
        }

        default:
        {
            ExpandableDialogFragment fragment = (ExpandableDialogFragment)state;
            // configuration must already be set; otherwise checkState fails before anything is
            // inflated.
            Checks.checkState(fragment.configuration != null, "configuration can't be null after initialization.");
            Context context = AccountMenuTheme.themedContext(((LayoutInflater)target).getContext());
            Bundle arguments = fragment.arguments;
            // The two style flags are checked in turn, and each wraps the current context. With
            // both set, the centered theme is layered over the flavors theme.
            if (arguments != null && arguments.getBoolean("accountMenuFlavorsStyle", false))
            {
                context = new ContextThemeWrapper(context, 2132017730);
            }
            Bundle currentArguments = fragment.arguments;
            Context dialogContext = currentArguments != null && currentArguments.getBoolean("dialogCenteredStyle", false)
                    ? new ContextThemeWrapper(context, 2132017763) : context;
            // The view is inflated against callback for its layout parameters but not attached to
            // it. It is then added to the result container.
            View view = LayoutInflater.from(dialogContext).inflate(2131558590, (ViewGroup)callback, false);
            ((FrameLayout)result).addView(view);
            ExpandableDialogView dialogView = (ExpandableDialogView)view.findViewById(2131362735);
            dialogView.getClass();
            fragment.dialogView = dialogView;
            // The attacher receives the container, not the inflated view.
            fragment.configuration.viewAttacher.attach((View)result);
            ExpandableDialogView configuredView = fragment.dialogView;
            DialogConfiguration configuration = fragment.configuration;
            configuredView.l = configuration.viewOptions;
            configuredView.b(configuration.expansionOptions);
            Dialog dialog = fragment.getDialog();
            // With no dialog, the view receives a null window.
            Window window = dialog != null ? dialog.getWindow() : null;
            ExpandableDialogView shownView = fragment.dialogView;
            shownView.k = window;
            shownView.j = new DialogCallback(state, 1);
            DialogContent content = fragment.pendingContent;
            // Pending content is bound at once, and the saved view-hierarchy state is then never
            // read. Otherwise that state is kept on the fragment, or null when no Bundle was
            // given.
            if (content != null)
            {
                fragment.bindContent(content, shownView);
                return;
            }
            SparseArray viewState = null;
            if (service != null)
            {
                viewState = ((Bundle)service).getSparseParcelableArray("viewHierarchyState");
            }
            fragment.savedViewState = viewState;
            return;
        }
        }
    }
}

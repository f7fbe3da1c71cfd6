/*
 * Moves the handling of an upload failure onto the main thread. onFailure first derives a failure
 * string on the calling thread, from the exception and the request's uploadAttempts. It then posts
 * an UploadRunnable of kind 0 that carries the service, the exception, both builders and that
 * string. The retry and completion work therefore runs on the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.android.apps.betterbug.upload.UploadService;

// Failure listener that posts the handling of an upload failure to the main thread
public final class UploadFailureListener implements FailureListener
{

    public final UploadService service;
    public final ProtoBuilder requestBuilder;
    public final ProtoBuilder resultBuilder;

    public UploadFailureListener(UploadService service, ProtoBuilder requestBuilder, ProtoBuilder resultBuilder)
    {
        this.service = service;
        this.requestBuilder = requestBuilder;
        this.resultBuilder = resultBuilder;
    }

    @Override
    public final void onFailure(Exception e)
    {
        new Handler(Looper.getMainLooper()).post(new UploadRunnable(service, e, requestBuilder, resultBuilder, service.uploadHelper.extractFailureStringFromException(e, ((IssueReport)requestBuilder.message).uploadAttempts), 0));
    }
}

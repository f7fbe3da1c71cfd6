/*
 * A task continuation whose kind picks how a finished task becomes the next result. Some kinds log
 * a failure and return an empty success. Others unwrap a Bundle into a message, a token or an
 * IOException. Two make a binder call carrying a callback and return that callback's task, and two
 * return fixed numbers. The kind is final, so an instance keeps applying the same conversion.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.apps.betterbug.filebug.DeeplinkHandlerService;
import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.common.api.Status;

import java.io.IOException;
import java.util.concurrent.Executor;

public final class TaskResultConverter implements ResultSource.Continuation {
    @Override
    public final Object then(ResultSource task) throws IOException {
        switch (this.kind) {
            case 0:
                // A failed cache load is only logged. The flags are still read anew, and the result
                // is an empty success, so the chain continues.
                if (!task.isSuccessful()) {
                    DeeplinkHandlerService.LOGGER.atSevere().withCause(task.getException()).withLogSite("com/google/android/apps/betterbug/filebug/DeeplinkHandlerService", "loadComponentsAndUploadBug", 560, "DeeplinkHandlerService.java").log("Failed to populate component repository from cache. %s", task.getException());
                }
                Flag.e();
                return BetterBugHelper.emptyResult();
            // Unlike kind 0, a failure here is only logged, and flags are not re-read.
            case 1:
                if (!task.isSuccessful()) {
                    ErrorLogUtil.logWithCause(ComponentLoaderViewModel.LOGGER.atSevere().with(LogTags.TAG, "ComponentLoaderVM"), "Failed to populate component repository from cache.", "com/google/android/apps/betterbug/bugcomponent/loader/ComponentLoaderViewModel", "startComponentsLoad", '/', "ComponentLoaderViewModel.java", task.getException());
                }
                return BetterBugHelper.emptyResult();
            case 2:
                Executor backgroundExecutor = CloudMessageExecutors.executor;
                // A failed task becomes IOException 'SERVICE_NOT_AVAILABLE' with the failure as
                // its cause; on success the Bundle passes through.
                if (!task.isSuccessful()) {
                    throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
                }
                return ((Bundle) task.getResult());
            case 3:
                Executor executor = CloudMessageExecutors.executor;
                Bundle tBundle = (Bundle) task.getResult();
                // A missing 'notification_data' gives a null result rather than an error.
                Intent tIntent = (Intent) tBundle.getParcelable("notification_data");
                if (tIntent != null) {
                    return new CloudMessage(tIntent);
                }
                return null;
            case 4: {
                // The previous result holds the remote proxy in its delegate. The returned task is
                // settled by the callback sent across, or at once with a status 8 failure if the
                // call throws RemoteException.
                HeartBeatStore tPendingResult = (HeartBeatStore) task.getResult();
                HeartBeatStore returnedTask = new HeartBeatStore((byte[]) null);
                VoidResultCallback callback = new VoidResultCallback(returnedTask);
                try {
                    Object binder = tPendingResult.delegate;
                    // The parcel carries only the callback binder and goes out as transaction 4.
                    Parcel intentRequest = ((RemoteProxy) binder).newParcelWithToken();
                    intentRequest.writeStrongBinder(callback);
                    ((RemoteProxy) binder).transactVoid(4, intentRequest);
                } catch (RemoteException e2) {
                    returnedTask.trySetException(new StatusException(new Status(8, ExceptionMessages.describe(e2))));
                }
                return returnedTask.delegate;
            }
            case 5: {
                HeartBeatStore tPendingResult2 = (HeartBeatStore) task.getResult();
                HeartBeatStore returnedTask = new HeartBeatStore((byte[]) null);
                StatusResultCallback callback2 = new StatusResultCallback(returnedTask);
                try {
                    Object binder = tPendingResult2.delegate;
                    Parcel parcel = ((RemoteProxy) binder).newParcelWithToken();
                    // Here an int 0 precedes the callback, and the transaction code is 3.
                    parcel.writeInt(0);
                    parcel.writeStrongBinder(callback2);
                    ((RemoteProxy) binder).transactVoid(3, parcel);
                } catch (RemoteException e) {
                    returnedTask.trySetException(new StatusException(new Status(8, ExceptionMessages.describe(e))));
                }
                return returnedTask.delegate;
            }
            case 6:
                // Keys are checked in the order registration_id, unregistered, error. For example,
                // {registration_id: 'x', error: 'y'} returns 'x', and {error: 'RST'} throws
                // INSTANCE_ID_RESET. A bundle with none of the three keys is logged and throws
                // SERVICE_NOT_AVAILABLE.
                Bundle bundleResult = (Bundle) task.getResultOrThrow(IOException.class);
                // A null bundle is treated as the service being unavailable.
                if (bundleResult == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                String token = bundleResult.getString("registration_id");
                if (token != null) {
                    return token;
                }
                String unregistered = bundleResult.getString("unregistered");
                if (unregistered != null) {
                    return unregistered;
                }
                String error = bundleResult.getString("error");
                if ("RST".equals(error)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (error != null) {
                    throw new IOException(error);
                }
                Log.w("FirebaseInstanceId", "Unexpected response: " + bundleResult, new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
            case 7:
                // Unwraps the holder and returns its delegate task.
                HeartBeatStore resultHolder = (HeartBeatStore) task.getResult();
                return resultHolder.delegate;
            case 8:
                // Kinds 8 and 9 ignore the task and return fixed numbers.
                return -1;
            case 9:
                return 403;
            default:
                // Same parsing as kind 6, differing only in the log tag.
                Bundle bundleResultB = (Bundle) task.getResultOrThrow(IOException.class);
                if (bundleResultB == null) {
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
                String idB = bundleResultB.getString("registration_id");
                if (idB != null) {
                    return idB;
                }
                String unregisteredB = bundleResultB.getString("unregistered");
                if (unregisteredB != null) {
                    return unregisteredB;
                }
                String errorB = bundleResultB.getString("error");
                if ("RST".equals(errorB)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (errorB != null) {
                    throw new IOException(errorB);
                }
                Log.w("FirebaseMessaging", "Unexpected response: " + bundleResultB, new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
        }
    }

    /**
     * The kind selects the branch in then; values outside 0 to 9 use the default parsing branch.
     */
    public TaskResultConverter(int b) {
        this.kind = b;
    }

    private final int kind;
}

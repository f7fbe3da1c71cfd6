/*
 * Handles the result of a broadcast that carries app descriptions, parses it and passes the list
 * to the owning ChooseTargetActivity. onReceive checks, in order, the result code, the result
 * extras and the EXTRA_KEY_APP_INFO key, then reads that byte array as a run of length-prefixed
 * AppInfo records. Each parsed record is added to the activity's appNames map (package name to
 * label) and to a list. The list is posted as a SUCCESS LoadResult on the personal-profile view
 * model's state, and a non-OK code posts a failure instead.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.apps.betterbug.filebug.ChooseTargetActivity;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public final class ResultBroadcastReceiver extends BroadcastReceiver {
    final ChooseTargetActivity activity;

    /**
     * The activity is kept so that results can be written into its appNames map and its view
     * model.
     */
    public ResultBroadcastReceiver(ChooseTargetActivity chooseTargetActivity) {
        this.activity = chooseTargetActivity;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        ChooseTargetActivity.LOGGER.atInfo().withLogSite("com/google/android/apps/betterbug/filebug/ChooseTargetActivity$ResultBroadcastReceiver", "onReceive", '\u0418', "ChooseTargetActivity.java").log("onReceive %s, resultCode =%s", intent, getResultCode());
        // A code other than RESULT_OK posts an error, and nothing is parsed.
        if (getResultCode() != Activity.RESULT_OK) {
            this.activity.personalProfileViewModel.postFailure(new Exception("result not OK"));
            return;
        }
        // With false, the framework does not create an empty Bundle, so missing extras come back
        // as null and are handled just below.
        final Bundle resultExtras = getResultExtras(false);
        // Null extras and a missing key only log and return, so in these cases the view model gets
        // neither a success nor a failure.
        if (resultExtras == null) {
            ChooseTargetActivity.LOGGER.atInfo().withLogSite("com/google/android/apps/betterbug/filebug/ChooseTargetActivity$ResultBroadcastReceiver", "onReceive", 1056, "ChooseTargetActivity.java").log("null result extra");
            return;
        }
        if (!resultExtras.containsKey("EXTRA_KEY_APP_INFO")) {
            ChooseTargetActivity.LOGGER.atInfo().withLogSite("com/google/android/apps/betterbug/filebug/ChooseTargetActivity$ResultBroadcastReceiver", "onReceive", 1060, "ChooseTargetActivity.java").log("no EXTRA_KEY_APP_INFO");
            return;
        }
        final int listFlags = AnswerList.FLAGS;
        final AttachmentList2 listBuilder = new AttachmentList2();
        try {
            // The extra holds a sequence of length-delimited AppInfo messages.
            try (ByteArrayInputStream stream = new ByteArrayInputStream(resultExtras.getByteArray("EXTRA_KEY_APP_INFO"))) {
                MessageBuilder builder = AppInfo.DEFAULT_INSTANCE.createBuilder();
                while (true) {
                    ExtensionLookup registry = ExtensionLookup.empty();
                    // The byte read here is passed on as the first byte of the record's length
                    // prefix. A -1 at a record boundary is the normal end of the loop, so an empty
                    // array posts an empty list with a count of 0.
                    int read = stream.read();
                    if (read == -1) {
                        break;
                    }
                    int length = CodedReader.readRawLength(read, stream);
                    // The stream is wrapped with this record's length, so each message is parsed
                    // from its own bytes only.
                    CodedReader reader = CodedReader.newInstance(new BoundedInputStream(stream, length));
                    builder.mergeFrom(reader, registry);
                    // Confirms that the reader stopped at a clean end of the message, with no open
                    // tag.
                    reader.checkLastTag(0);
                    AppInfo appInfo = (AppInfo) builder.build();
                    // Entries go into appNames as they are parsed, so entries read before a
                    // failing record stay in the map even when the IOException path returns
                    // without posting a list.
                    activity.appNames.put(appInfo.packageName, appInfo.label);
                    listBuilder.add(appInfo);
                }
            }
        }
        catch (IOException e) {
            // A read or parse error logs and returns. The partial list is dropped, and the view
            // model gets neither a success nor a failure.
            ErrorLogUtil.logWithCause(ChooseTargetActivity.LOGGER.atWarning(), "IOException when reading app info.", "com/google/android/apps/betterbug/filebug/ChooseTargetActivity$ResultBroadcastReceiver", "onReceive", '\u0433', "ChooseTargetActivity.java", e);
            return;
        }
        final AnswerList appInfoList = listBuilder.build();
        ChooseTargetActivity.LOGGER.atInfo().withLogSite("com/google/android/apps/betterbug/filebug/ChooseTargetActivity$ResultBroadcastReceiver", "onReceive", '\u0437', "ChooseTargetActivity.java").log("received %s app info.", ((ArrayAnswerList) appInfoList).count);
        // postValue delivers the value to observers on the main thread. For success, the third
        // argument of LoadResult is null.
        activity.personalProfileViewModel.state.postValue(new LoadResult(LoadableState.SUCCESS, appInfoList, null));
    }
}

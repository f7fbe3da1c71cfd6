/*
 * Receives a user input query result on the given handler and hands it to a HeartBeatStore. Code 0
 * parses the KEY_USER_INPUT bytes into an IssueReport; any other code passes null. Missing data or
 * a parse failure also passes null.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.apps.betterbug.bugslist.BugHandlingService;

/**
 * Turns a user input query result into an IssueReport. Every result, successful or not, ends in
 * exactly one setResult call.
 */
public final class UserInputReceiver extends ResultReceiver
{
    final HeartBeatStore callback;

    public UserInputReceiver(Handler handler, HeartBeatStore callback)
    {
        super(handler);
        this.callback = callback;
    }

    @Override
    protected final void onReceiveResult(int resultCode, Bundle resultData)
    {
        IssueReport userInput = null;
        // 0 is the only code treated as success.
        if (resultCode == 0)
        {
            if (resultData != null)
            {
                try
                {
                    // Only IllegalArgumentException is caught; it is logged and userInput stays
                    // null.
                    userInput = UserInputUtil.parseUserInput(resultData.getByteArray("KEY_USER_INPUT"));
                }
                catch (IllegalArgumentException e)
                {
                    ErrorLogUtil.logWithCause(
                            BugHandlingService.logger.atWarning(),
                            "failed to get UserInput from bundle", "com/google/android/apps/betterbug/apis/ServiceApi$BugHandlingService",
                            "getUserInputFromBundle", '\u030e', "ServiceApi.java", e);
                }
            }
            
            LogRecord ctb = (LoadUserInputViewModel.logger.atDebug()).withSourceLocation("com/google/android/apps/betterbug/filebug/LoadUserInputViewModel$1", "onReceiveResult", 71, "LoadUserInputViewModel.java");

            // Logs the title, or "null" when nothing was parsed.
            ctb.logArg("queryUserInputById userInput: %s", userInput == null ? "null" : userInput.titleText);
            callback.setResult(userInput);
        }
        else
        {
            LogRecord ctb = (LoadUserInputViewModel.logger.atWarning()).withSourceLocation("com/google/android/apps/betterbug/filebug/LoadUserInputViewModel$1", "onReceiveResult", 65, "LoadUserInputViewModel.java");

            // Logs the failing code; the store still receives a result, here null.
            ctb.logInt("failed to queryUserInputById result: %s", resultCode);
            callback.setResult(null);
        }
    }
}

/*
 * Holds the shared state of a running test in atomic references, so the service, the network task
 * and TestManager can read and change it from different threads. The state is the running test id,
 * the user input id, the bugreport id and a cancel flag. The class also gives access to the
 * notification channel and the channel group for index 3.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.google.android.apps.common.inject.annotation.ApplicationContext;

import java.util.concurrent.atomic.AtomicReference;

public final class TestProgressManager{
    public static final Logger logger = Logger.forName("com/google/android/apps/betterbug/util/TestProgressManager");
    private final Context context;
    /**
     * Non-null while a test runs; hasRunningTest reads only this reference.
     */
    public final AtomicReference runningTestId;
    public final AtomicReference userInputId;
    public final AtomicReference bugreportId;
    private final AtomicReference cancelling;

    public TestProgressManager(@ApplicationContext Context context){
        this.context = context;
        this.runningTestId = new AtomicReference(null);
        this.userInputId = new AtomicReference(null);
        this.bugreportId = new AtomicReference(null);
        this.cancelling = new AtomicReference(false);
    }

    /**
     * Channels are created before the lookup, so the channel for index 3 is fetched only after
     * channel setup.
     */
    public final NotificationChannel getNotificationChannel() {
        Context context = this.context;
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        NotificationHelper.createNotificationChannels(context);
        return manager.getNotificationChannel(NotificationHelper.getChannelId(3));
    }

    public final String getChannelId() {
        return NotificationHelper.getChannelGroupId(NotificationHelper.getChannelGroupIndex(3));
    }

    public final String getRunningTestId() {
        return (String) this.runningTestId.get();
    }

    public final String getUserInputId() {
        return (String)this.userInputId.get();
    }

    public final String getBugreportId() {
        return (String)this.bugreportId.get();
    }

    public final void clearUserInputInProcess() {
        // Logs the AtomicReference itself, whose toString shows the held value; bugreportId is
        // left as it is.
        logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/TestProgressManager","clearUserInputInProcess",61,"TestProgressManager.java").log("clear userInputId %s", this.userInputId);
        this.runningTestId.set(null);
        this.userInputId.set(null);
    }

    public final void setIsCancelling(boolean cancel){
        logger.atInfo().withLogSite("com/google/android/apps/betterbug/util/TestProgressManager","setIsCancelling",89,"TestProgressManager.java").log("setIsCancelling %b", cancel);
        this.cancelling.set(cancel);
    }

    public final boolean hasRunningTest(){
        return runningTestId.get() != null;
    }

    public final boolean isCancelling(){
        // Never null: it starts as false and setIsCancelling stores only a boxed boolean, so the
        // unboxing cast cannot throw.
        return (boolean)this.cancelling.get();
    }
}

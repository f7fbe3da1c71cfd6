/*
 * Serves two roles, chosen by constructor. One instance keeps only the feature set. The other
 * keeps a context and a progress tracker and builds the bug report notification, so
 * buildProgressNotification needs that instance, because the first one's context is null. The
 * fields are typed Object and cast back where used. The static helpers run one-parameter SQL on
 * the database's underlying SQLiteDatabase, and execute hands on a continuation's stored result.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import com.google.android.apps.betterbug.bugreports.BugReportCancellationReceiver;

/**
 * Hosts the app's start-up: Application.onCreate starts it when the feature set that it holds
 * allows. The bug report worker's instance holds instead the app context and the progress tracker,
 * and builds the worker's progress notification.
 */
public final class StateMachineHost {
    public final Object features;
    public final Object context;
    public final Object progressManager;

    public StateMachineHost(ProfileFeatures features) {
        this.features = features;
        this.context = null;
        this.progressManager = null;
    }

    public StateMachineHost(Context context, BugReportProgressManager progressManager) {
        this.features = null;
        this.context = context;
        this.progressManager = progressManager;
    }

    /**
     * The ongoing bug report notification at the given progress (0 to 100), with a cancel action;
     * it shows the time the report started.
     */
    public Notification buildProgressNotification(float progress, long startTimeMillis) {
        Context context = (Context) this.context;
        BugReportProgressManager tracker = (BugReportProgressManager) progressManager;
        // Request code 0 with FLAG_UPDATE_CURRENT makes every rebuild reuse one PendingIntent and
        // refresh its extras. FLAG_IMMUTABLE keeps whoever receives it from altering it.
        PendingIntent cancelIntent =
            PendingIntentFactory.getBroadcast(
                context,
                0,
                BugReportCancellationReceiver.createCancelIntent(context),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationBuilder builder =
            new NotificationBuilder(context, tracker.getNotificationChannel().getId());
        builder.tag = tracker.getNotificationChannelId();
        builder.setSmallIcon(2131231110);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), 2131755008));
        builder.setContentTitle(context.getString(2131952060));
        builder.setContentText(context.getString(2131952056));
        // Determinate, out of 100. The float is truncated, so 42.9 shows as 42.
        builder.setProgress(100, (int) progress, false);
        builder.markProgressShown();
        // Ongoing keeps the user from swiping the notification away while the report runs.
        builder.setOngoing(true);
        builder.addAction(
            NotificationAction.create(IconCompat.createWithResource(null, "", 2131231179),
                NotificationBuilder.titleOf(context.getString(2131952109)), cancelIntent,
                new Bundle()));
        builder.color = context.getColor(2131099694);
        builder.foregroundFlag = true;
        // Every rebuild passes the same start time, so the shown time stays fixed as progress
        // updates.
        builder.setWhen(startTimeMillis);
        return builder.build();
    }

    /**
     * The host's suspending step, re-entered by its {@link StateMachineContinuation}: once resumed
     * it hands on the outcome that it waited for (a failure is thrown); it has no work of its own.
     */
    public Object execute(Object first, Object second, jsd continuation) {
        // The continuation must be a StateMachineContinuation or the cast throws. first and second
        // play no part in the result.
        Object result = ((StateMachineContinuation) continuation).result;
        jcw.A(result);
        return result;
    }

    /** Runs the work store's update or delete with its one placeholder bound to id; the row count. */
    public static Object executeUpdate(String sql, String id, Database database) {
        // Closed in finally even when binding or execution throws. The int row count is returned
        // boxed.
        android.database.sqlite.SQLiteStatement statement = database.sqLiteDatabase.compileStatement(sql);
        try {
            statement.bindString(1, id);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    /** Runs the work store's query with its one placeholder bound to id; the first column's texts. */
    public static Object executeQuery(String sql, String id, Database database) {
        java.util.List<String> values = new java.util.ArrayList<>();
        // try-with-resources closes the cursor. No rows gives an empty list, and a NULL column
        // adds null.
        try (android.database.Cursor c = database.sqLiteDatabase.rawQuery(sql, new String[]{id})) {
            while (c.moveToNext()) {
                values.add(c.getString(0));
            }
        }
        return values;
    }

    /** Runs the work store's statement with its one placeholder bound to id. */
    public static Object execute(String sql, String id, Database database) {
        // execSQL returns nothing, so Unit.a is returned as the result.
        database.sqLiteDatabase.execSQL(sql, new Object[]{id});
        return Unit.a;
    }
}

/*
 * Holds one notification button and turns it into a platform action when the notification is
 * built. create and createAction both go through the private constructor, which swaps null extras
 * for an empty Bundle. toPlatformAction converts the IconCompat with the given context and passes
 * on the title, intent and extras.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

/** One button of a notification: an optional icon, a title and the intent that a tap sends. */
public final class NotificationAction {
    private final IconCompat icon;
    private final CharSequence title;
    private final PendingIntent intent;
    private final Bundle extras;

    private NotificationAction(IconCompat icon, CharSequence title, PendingIntent intent, Bundle extras) {
        this.icon = icon;
        this.title = title;
        this.intent = intent;
        // An empty Bundle instead of null lets toPlatformAction add the extras without a check.
        this.extras = extras == null ? new Bundle() : extras;
    }

    public static NotificationAction create(IconCompat icon, CharSequence title, PendingIntent intent, Bundle extras) {
        return new NotificationAction(icon, title, intent, extras);
    }

    /** Same as {@link #create}. */
    public static NotificationAction createAction(IconCompat icon, CharSequence title, PendingIntent intent, Bundle extras) {
        return create(icon, title, intent, extras);
    }

    /** The platform action that {@link NotificationBuilder#build()} adds to the notification. */
    Notification.Action toPlatformAction(Context context) {
        // A null icon gives an action without an icon, since the platform action builder accepts
        // null here.
        Icon platformIcon = icon == null ? null : icon.toIcon(context);
        return new Notification.Action.Builder(platformIcon, title, intent).addExtras(extras).build();
    }
}

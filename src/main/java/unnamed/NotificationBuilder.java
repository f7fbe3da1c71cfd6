/*
 * Collects a notification's parts in mutable fields, with setters that return the builder for
 * chaining, and turns them into a platform Notification in build(). Text setters cut their input
 * to the length limit, but fields written directly skip that cut. build() applies only the parts
 * that were set and picks the channel and the group name by fixed precedence. It lets silent
 * override both sound and defaults, and it adjusts flags, sound and vibration on the built object
 * after the platform builder is done.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Builds one notification of a channel. Callers set its parts through the setters or straight on
 * the public fields, and {@link #build()} makes the platform {@link Notification} from them. The
 * group key has several names in the callers ({@link #groupKey}, {@link #group}, {@link #groupId},
 * {@link #notificationGroup}); the one set last before {@link #build()} wins, in that order.
 */
public class NotificationBuilder {
    /** Longest text that a notification keeps; longer text is cut. */
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    private final Context context;
    public String channelId;
    /**
     * When non-null, build() posts to this channel instead of channelId.
     */
    public String channelIdOverride;
    /**
     * Actions are added to the notification in list order; addAction skips null.
     */
    public final ArrayList<NotificationAction> actions = new ArrayList<>();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public CharSequence subText;
    public int smallIcon;
    public Bitmap largeIcon;
    public PendingIntent contentIntent;
    public PendingIntent deleteIntent;
    public Bundle extras;
    public boolean autoCancel;
    public boolean ongoing;
    public boolean onlyAlertOnce;
    public boolean localOnly;
    public boolean colorized;
    public boolean groupSummary;
    public boolean showWhen;
    public boolean usesChronometer;
    public boolean foregroundFlag;
    public boolean noClear;
    public boolean silent;
    public boolean defaults;
    public boolean bigTextStyle;
    /** The text shown when expanded; the content text when null. */
    public CharSequence bigText;
    /**
     * These start at 0, which is the platform's COLOR_DEFAULT, PRIORITY_DEFAULT and
     * VISIBILITY_PRIVATE.
     */
    public int color;
    public int priority;
    public int visibility;
    /**
     * Set when the builder is made, so a builder kept for later shows its creation time unless
     * setWhen is called.
     */
    public long when = System.currentTimeMillis();
    /**
     * In milliseconds; build() applies it only when it is above 0, so 0 means no timeout.
     */
    public long timeoutAfter;
    public String groupKey;
    public String group;
    public String groupId;
    public String notificationGroup;
    /**
     * Passed to the platform as the sort key, not as a tag.
     */
    public String tag;
    public Uri sound;
    public AppControlFlags appSetting;
    /**
     * The progress values are used only once setProgress has set hasProgress, so an untouched
     * builder never shows a bar of zeros.
     */
    private int progressMax;
    private int progress;
    private boolean progressIndeterminate;
    private boolean hasProgress;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Cuts {@code text} to the longest length that a notification keeps. */
    public static CharSequence limitCharSequenceLength(CharSequence text) {
        // The limit is 5 * 1024, which is 5120: text of 6000 characters comes back as its first
        // 5120, while exactly 5120 characters or null pass through unchanged.
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    /** Same as {@link #limitCharSequenceLength}. */
    public static CharSequence limitText(CharSequence text) { return limitCharSequenceLength(text); }
    /** Same as {@link #limitCharSequenceLength}. */
    public static CharSequence limitLength(CharSequence text) { return limitCharSequenceLength(text); }
    /** Same as {@link #limitCharSequenceLength}. */
    public static CharSequence limitTextLength(CharSequence text) { return limitCharSequenceLength(text); }
    /** Same as {@link #limitCharSequenceLength}. */
    public static CharSequence formatText(CharSequence text) { return limitCharSequenceLength(text); }
    /** Same as {@link #limitCharSequenceLength}. */
    public static CharSequence createActionTitle(CharSequence text) { return limitCharSequenceLength(text); }
    /** Same as {@link #limitCharSequenceLength}. */
    public static CharSequence createLabel(CharSequence text) { return limitCharSequenceLength(text); }
    /** Same as {@link #limitCharSequenceLength}. */
    public static CharSequence labelOf(CharSequence text) { return limitCharSequenceLength(text); }
    /** Same as {@link #limitCharSequenceLength}. */
    public static CharSequence titleOf(CharSequence text) { return limitCharSequenceLength(text); }
    /** Same as {@link #limitCharSequenceLength}. */
    public static CharSequence wrapTitle(CharSequence text) { return limitCharSequenceLength(text); }

    public NotificationBuilder setContentTitle(CharSequence title) {
        // The cut happens here; writing contentTitle directly keeps text of any length.
        this.contentTitle = limitCharSequenceLength(title);
        return this;
    }

    public NotificationBuilder contentTitle(CharSequence title) {
        return setContentTitle(title);
    }

    public NotificationBuilder setContentText(CharSequence text) {
        this.contentText = limitCharSequenceLength(text);
        return this;
    }

    public NotificationBuilder setSmallIcon(int icon) {
        this.smallIcon = icon;
        return this;
    }

    public NotificationBuilder smallIcon(int icon) {
        return setSmallIcon(icon);
    }

    public NotificationBuilder setLargeIcon(Bitmap icon) {
        this.largeIcon = icon;
        return this;
    }

    public NotificationBuilder largeIcon(Bitmap icon) {
        return setLargeIcon(icon);
    }

    public NotificationBuilder setContentIntent(PendingIntent intent) {
        this.contentIntent = intent;
        return this;
    }

    public NotificationBuilder setDeleteIntent(PendingIntent intent) {
        this.deleteIntent = intent;
        return this;
    }

    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        this.autoCancel = autoCancel;
        return this;
    }

    public NotificationBuilder setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
        return this;
    }

    public NotificationBuilder ongoing(boolean ongoing) {
        return setOngoing(ongoing);
    }

    public NotificationBuilder setOnlyAlertOnce(boolean onlyAlertOnce) {
        this.onlyAlertOnce = onlyAlertOnce;
        return this;
    }

    /** The user cannot clear the notification with "clear all". */
    public NotificationBuilder setNoClear() {
        this.noClear = true;
        return this;
    }

    /** Posts the notification without sound or vibration. */
    public NotificationBuilder setSilent() {
        // In build() this overrides setSound and applyDefaults, whatever order they were called
        // in.
        this.silent = true;
        return this;
    }

    /** Uses the default sound, vibration and lights. */
    public NotificationBuilder applyDefaults() {
        // Ignored by build() when setSilent was also called.
        this.defaults = true;
        return this;
    }

    /** Shows the whole content text when expanded, instead of one line. */
    public NotificationBuilder applyStyle() {
        this.bigTextStyle = true;
        return this;
    }

    /** Shows the style's text, in full, when expanded. */
    public NotificationBuilder setStyle(ExpandedTextStyle style) {
        // If style.text is null, build() shows the content text instead; this text is not cut to
        // the length limit.
        this.bigText = style.text;
        this.bigTextStyle = true;
        return this;
    }

    /**
     * Marks the notification as a progress update, which is posted again and again: only the
     * first post alerts.
     */
    public NotificationBuilder markProgressShown() {
        // Only the alert flag changes; the bar itself still needs setProgress.
        this.onlyAlertOnce = true;
        return this;
    }

    public NotificationBuilder setProgress(int max, int progress, boolean indeterminate) {
        this.progressMax = max;
        this.progress = progress;
        this.progressIndeterminate = indeterminate;
        // Marks progress as set, so build() passes it on even with max 0 and an indeterminate bar.
        this.hasProgress = true;
        return this;
    }

    public NotificationBuilder progress(int max, int progress, boolean indeterminate) {
        return setProgress(max, progress, indeterminate);
    }

    public NotificationBuilder setWhen(long when) {
        this.when = when;
        return this;
    }

    public NotificationBuilder setSound(Uri sound) {
        this.sound = sound;
        return this;
    }

    /** Keeps the id that the notification is posted under in its extras. */
    public NotificationBuilder setNotificationId(int notificationId) {
        // The Bundle is made on first use; extras already present are kept, and the id is added
        // under "notification_id".
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putInt("notification_id", notificationId);
        return this;
    }

    public NotificationBuilder addAction(NotificationAction action) {
        if (action != null) {
            actions.add(action);
        }
        return this;
    }

    /** Makes the platform notification from the parts set so far. */
    public Notification build() {
        // The override wins whenever it is non-null; otherwise the channel given at construction
        // is used.
        String channel = channelIdOverride != null ? channelIdOverride : channelId;
        // This channel-taking constructor needs API 26 or later.
        Notification.Builder builder = new Notification.Builder(context, channel);
        // The time is shown when either showWhen or usesChronometer is set, so showWhen false does
        // not hide a chronometer.
        builder.setContentTitle(contentTitle)
                .setContentText(contentText)
                .setSubText(subText)
                .setAutoCancel(autoCancel)
                .setOngoing(ongoing)
                .setOnlyAlertOnce(onlyAlertOnce)
                .setLocalOnly(localOnly)
                .setColorized(colorized)
                .setColor(color)
                .setPriority(priority)
                .setVisibility(visibility)
                .setWhen(when)
                .setShowWhen(showWhen || usesChronometer)
                .setUsesChronometer(usesChronometer)
                .setGroupSummary(groupSummary);
        // 0 is never a valid resource id, so an unset icon is left off rather than passed on.
        if (smallIcon != 0) {
            builder.setSmallIcon(smallIcon);
        }
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        if (contentIntent != null) {
            builder.setContentIntent(contentIntent);
        }
        if (deleteIntent != null) {
            builder.setDeleteIntent(deleteIntent);
        }
        // The precedence is fixed, not the call order: groupKey beats group, group beats groupId,
        // and groupId beats notificationGroup. For example, groupKey "a" with group "b" gives "a".
        String groupName = groupKey != null ? groupKey
                : group != null ? group : groupId != null ? groupId : notificationGroup;
        if (groupName != null) {
            builder.setGroup(groupName);
        }
        if (tag != null) {
            builder.setSortKey(tag);
        }
        if (timeoutAfter > 0) {
            builder.setTimeoutAfter(timeoutAfter);
        }
        // Silent wins over a set sound, and over defaults in the next step.
        if (sound != null && !silent) {
            builder.setSound(sound);
        }
        if (defaults && !silent) {
            builder.setDefaults(Notification.DEFAULT_ALL);
        }
        if (hasProgress) {
            // For example, setProgress(100, 40, false) shows a bar 40% full.
            builder.setProgress(progressMax, progress, progressIndeterminate);
        }
        if (bigTextStyle) {
            builder.setStyle(new Notification.BigTextStyle().bigText(bigText != null ? bigText : contentText));
        }
        if (foregroundFlag) {
            // Asks the platform to show a foreground service's notification at once instead of
            // letting it be held back; this needs API 31.
            builder.setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE);
        }
        if (extras != null) {
            // Merged into the builder's extras after the other setters have run.
            builder.addExtras(extras);
        }
        for (NotificationAction action : actions) {
            builder.addAction(action.toPlatformAction(context));
        }
        Notification notification = builder.build();
        if (noClear) {
            // The platform builder has no setter for this flag, so it is OR-ed into the built
            // flags, keeping those that build() set.
            notification.flags |= Notification.FLAG_NO_CLEAR;
        }
        if (silent) {
            // Also cleared on the built object, so it carries no sound, vibration or defaults
            // whatever was set on the builder.
            notification.sound = null;
            notification.vibrate = null;
            notification.defaults = 0;
        }
        return notification;
    }
}

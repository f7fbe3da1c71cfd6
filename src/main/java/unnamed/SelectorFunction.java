/*
 * A single Function whose behaviour is chosen by the kind fixed at construction. apply casts the
 * input to the type that kind expects and returns one field of it, or a value derived from it,
 * boxed as Object. Kinds 0 to 19 have their own cases, and any other value, negative ones
 * included, reads CompanionDevice.connectedDeviceName. andThen and compose call the interface
 * defaults for every kind, so chaining behaves the same whatever the kind. An input of the wrong
 * type throws ClassCastException.
 */
package unnamed;

import android.accounts.Account;
import android.util.Pair;

import java.util.Locale;
import java.util.function.Function;

public final class SelectorFunction implements Function {
    /**
     * Selects the apply branch and never changes after construction.
     */
    private final int kind;

    public SelectorFunction (final int kind) {
        this.kind = kind;
    }

    /**
     * Each branch returns Function's default andThen, which applies this function first and then
     * the argument.
     */
    public final Function andThen(final Function function) {
        switch(this.kind) {
            case 0:
                return Function.super.andThen(function);
            case 1:
                return Function.super.andThen(function);
            case 2:
                return Function.super.andThen(function);
            case 3:
                return Function.super.andThen(function);
            case 4:
                return Function.super.andThen(function);
            case 5:
                return Function.super.andThen(function);
            case 6:
                return Function.super.andThen(function);
            case 7:
                return Function.super.andThen(function);
            case 8:
                return Function.super.andThen(function);
            case 9:
                return Function.super.andThen(function);
            case 10:
                return Function.super.andThen(function);
            case 11:
                return Function.super.andThen(function);
            case 12:
                return Function.super.andThen(function);
            case 13:
                return Function.super.andThen(function);
            case 14:
                return Function.super.andThen(function);
            case 15:
                return Function.super.andThen(function);
            case 16:
                return Function.super.andThen(function);
            case 17:
                return Function.super.andThen(function);
            case 18:
                return Function.super.andThen(function);
            case 19:
                return Function.super.andThen(function);
            default:
                return Function.super.andThen(function);
        }
    }

    @Override
    public final Object apply(final Object input) {
        switch(this.kind) {
            // Two null fallbacks in a row: a missing config becomes
            // FeedbackDetails.DEFAULT_INSTANCE and a missing imeInfo becomes
            // EventRecord.defaultInstance. The result is therefore always a Long, the same
            // timestamp that CustomBottomSheet.recordAction attaches.
            case 0: {
                DeviceStateMessage message = (DeviceStateMessage) input;
                FeedbackDetails config = message.config;
                EventRecord imeInfo = (config == null ? FeedbackDetails.DEFAULT_INSTANCE : config).imeInfo;
                return (imeInfo == null ? EventRecord.defaultInstance : imeInfo).timestampMillis;
            }
            case 1:
                return ((Account)input).name;
            // Returns appName with the same config fallback. SwitchConsumer kind 0 deletes
            // detected issues keyed by that same value.
            case 2: {
                DeviceStateMessage message = (DeviceStateMessage) input;
                return (message.config == null ? FeedbackDetails.DEFAULT_INSTANCE : message.config).appName;
            }
            case 3:
                return ((Attachment) input).fileName;
            // Kinds 4, 6, 9 and 10 all pass the raw input to ServiceApi2.getTimestamp, so their
            // input type is whatever that method accepts.
            case 4:
                return ServiceApi2.getTimestamp(input);
            case 5:
                return ((IssueReport)input).issueUrl;
            case 6:
                return ServiceApi2.getTimestamp(input);
            case 7:
                return ((IssueReport)input).actualText;
            case 8:
                return ((BugsListItem)input).issue;
            case 9:
                return ServiceApi2.getTimestamp(input);
            case 10:
                return ServiceApi2.getTimestamp(input);
            // Lower-cases with the device's default locale, unlike capitalize's Locale.US, so the
            // same title can give different results on different locales. A null title throws
            // NullPointerException.
            case 11:
                return ((BugTarget) input).title.toLowerCase(Locale.getDefault());
            case 12:
                return ((IssueReport)input).titleText;
            case 13:
                return ((AttachmentInfo)input).sourceUri;
            case 14:
                return ((Attachment) input).filePath;
            // Kinds 15 and 16 both wrap the string in double quotes, so abc becomes "abc". A null
            // input gives null inside the quotes, since %s prints null.
            case 15:
                return String.format("\"%s\"", new Object[]{(String)input});
            case 16:
                return String.format("\"%s\"", new Object[]{(String)input});
            // Returns the number of attachments, boxed as an Integer.
            case 17:
                return ((BugReportDraft2)input).attachments.size();
            // The cast fails unless second is a String or null.
            case 18:
                return (String)((Pair)input).second;
            // Kind 19 repeats kind 3 and returns the attachment's fileName.
            case 19:
                return ((Attachment) input).fileName;
            default:
                return ((CompanionDevice)input).connectedDeviceName;
        }
    }

    /**
     * Each branch returns Function's default compose, which applies the argument first and feeds
     * its result to apply.
     */
    public final Function compose(final Function function) {
        switch(this.kind) {
            case 0:
                return Function.super.compose(function);
            case 1:
                return Function.super.compose(function);
            case 2:
                return Function.super.compose(function);
            case 3:
                return Function.super.compose(function);
            case 4:
                return Function.super.compose(function);
            case 5:
                return Function.super.compose(function);
            case 6:
                return Function.super.compose(function);
            case 7:
                return Function.super.compose(function);
            case 8:
                return Function.super.compose(function);
            case 9:
                return Function.super.compose(function);
            case 10:
                return Function.super.compose(function);
            case 11:
                return Function.super.compose(function);
            case 12:
                return Function.super.compose(function);
            case 13:
                return Function.super.compose(function);
            case 14:
                return Function.super.compose(function);
            case 15:
                return Function.super.compose(function);
            case 16:
                return Function.super.compose(function);
            case 17:
                return Function.super.compose(function);
            case 18:
                return Function.super.compose(function);
            case 19:
                return Function.super.compose(function);
            default:
                return Function.super.compose(function);
        }
    }
}

/*
 * Stateless static helpers for screens: snackbars built over an anchor view, rewriting clickable
 * and bullet spans, window-inset listeners that pad views clear of the system bars, a URL opener,
 * and checks on report forms and types. The inset helpers install listeners that run each time
 * insets are dispatched, so they compute padding from a base captured once instead of adding to
 * padding that has already grown.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Insets;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Small helpers of the screens: snackbars, window insets, spans, and a few report checks. */
public final class MiscUtils {

    /**
     * Only static members, so no instances are made.
     */
    private MiscUtils() {
    }

    /** A snackbar with the string's text over the frame nearest to {@code anchor}. */
    public static Snackbar makeSnackbar(View anchor, int resId, int duration) {
        // getText keeps any styling from the string resource, unlike getString.
        return Snackbar.make(anchor, anchor.getContext().getText(resId), duration);
    }

    /** Same as {@link #makeSnackbar} for a short snackbar. */
    public static Snackbar makeShortSnackbar(View anchor, int resId) {
        // -1 is Snackbar.LENGTH_SHORT.
        return makeSnackbar(anchor, resId, -1);
    }

    /** A snackbar with the given text over the frame nearest to {@code anchor}. */
    public static Snackbar makeTextSnackbar(View anchor, CharSequence text, int duration) {
        return Snackbar.make(anchor, text, duration);
    }

    /** Same as {@link #makeTextSnackbar}. */
    public static Snackbar buildSnackbar(View anchor, CharSequence text, int duration) {
        return makeTextSnackbar(anchor, text, duration);
    }

    /**
     * Replaces each span of {@code spanClass} in {@code text} by one that hands the click to a
     * listener: the first span goes to the first listener, the second to the second, and so on;
     * spans beyond the last listener go to the last one.
     */
    public static <T extends ClickableSpan> void wrapClickableSpans(
            Spannable text, Class<T> spanClass, SpanClickListener... listeners) {
        T[] spans = text.getSpans(0, text.length(), spanClass);
        for (int i = 0; i < spans.length; i++) {
            T span = spans[i];
            // Range and flags are read before removal, so the new span covers the same text with
            // the same flags.
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            int flags = text.getSpanFlags(span);
            text.removeSpan(span);
            // The index is clamped to the last listener: with 3 spans and 2 listeners they go to
            // listeners 0, 1 and 1. With no listeners and at least one span, the index is -1 and
            // the access throws.
            SpanClickListener listener = listeners[Math.min(i, listeners.length - 1)];
            // The new span gets both the listener and the span it replaces.
            text.setSpan(new UnderlinelessSpan(listener, span), start, end, flags);
        }
    }

    /** Redraws the bullets of {@code text} with the given gap and radius, in pixels. */
    public static void applyBulletSpans(Spannable text, int gapWidth, int bulletRadius) {
        for (BulletSpan span : text.getSpans(0, text.length(), BulletSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            text.removeSpan(span);
            // The color is kept, while gap and radius are the given ones; flags become
            // EXCLUSIVE_EXCLUSIVE whatever they were before.
            text.setSpan(new BulletSpan(gapWidth, span.getColor(), bulletRadius), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Pads the top of {@code view} by the status bar, so it is not drawn under it; the views inside
     * it get the insets without that top, so they do not pad for the status bar again.
     */
    public static void applyTopInsets(View view) {
        // Captured once, so each dispatch gives the original padding plus the bar: with a base of
        // 8 and a bar of 24 the top is always 32, never 56.
        int top = view.getPaddingTop();
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
            v.setPadding(v.getPaddingLeft(), top + bars.top, v.getPaddingRight(), v.getPaddingBottom());
            // The status bar height is taken off before the insets go down to the children.
            return insets.inset(0, bars.top, 0, 0);
        });
    }

    /** Pads the bottom of {@code view} by the navigation bar. */
    public static void applyBottomInsets(View view) {
        // The view's current bottom padding becomes the fixed base.
        setWindowInsetsListenerWithPadding(view, view.getPaddingBottom());
    }

    /** Same as {@link #applyBottomInsets}, for a scrolling view whose last item must show. */
    public static void setWindowInsetsListener(ViewGroup view) {
        // Without clipping, items scroll through the padding, so the last item can be scrolled
        // above the bar.
        view.setClipToPadding(false);
        applyBottomInsets(view);
    }

    /** Pads the bottom of {@code view} by the navigation bar plus {@code basePadding} pixels. */
    public static void setWindowInsetsListenerWithPadding(View view, int basePadding) {
        view.setOnApplyWindowInsetsListener((v, insets) -> {
            Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
            // The same sum is set on every dispatch, and the insets are returned unchanged so the
            // children still receive them.
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), basePadding + bars.bottom);
            return insets;
        });
    }

    /** The system bars of the activity's window, or none before the window is attached. */
    public static Insets getInsets(Activity activity) {
        // getRootWindowInsets is null until the decor view is attached.
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets == null ? Insets.NONE : insets.getInsets(WindowInsets.Type.systemBars());
    }

    /** Pads {@code view} by {@code insets}. */
    public static void applyInsets(ViewGroup view, Insets insets) {
        // All four sides are replaced, and any padding the view had is lost.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
    }

    public static HttpURLConnection openConnection(String url) throws IOException {
        // A malformed URL throws MalformedURLException, which is an IOException. openConnection
        // does not connect yet, and a non-HTTP scheme fails the cast.
        return (HttpURLConnection) new URL(url).openConnection();
    }

    /** The answer given in {@code form} to the dedicated field named {@code fieldName}, or "". */
    public static String lookupLabel(AttachmentMessage form, String fieldName) {
        // Linear scan where the first field whose title matches wins. A null fieldName throws,
        // because equals is called on it.
        for (Object field : form.fields) {
            DedicatedFieldDefinition definition = (DedicatedFieldDefinition) field;
            if (fieldName.equals(definition.title)) {
                return definition.content;
            }
        }
        return "";
    }

    /** Whether attachments go up through the resumable upload path. */
    public static boolean useScottyUpload() {
        // Reads the flag on every call, so a flag change applies to the next upload.
        return FeatureFlags.INSTANCE.get().isScottyEnabled();
    }

    public static boolean isAttachExistingType(IssueType issueType) {
        return issueType == IssueType.ATTACH_EXISTING;
    }

    /**
     * Whether the report is about a connected device: filed as a cross-device issue, or still
     * waiting for the connected device's bug report.
     */
    public static boolean isCrossDeviceOrPending(IssueReport report) {
        // Either test is enough on its own: a report whose crossDeviceIssueUuid is not empty
        // counts even when its type is different.
        return IssueType.forNumber(report.issueType) == IssueType.CROSS_DEVICE_ISSUE
                || !report.crossDeviceIssueUuid.isEmpty();
    }
}

/*
 * Builds the explicit intents that open the bug list, local file picker, target chooser and issue
 * search screens, with static readers for the extras those screens receive, and keeps Glide-style
 * image helpers beside them. The header helpers ask a list of ImageHeaderSource parsers in order
 * and return the first definite answer for orientation, type or alpha. The stream variants first
 * make the stream markable and mark it before parsing. decodeStreamHardwareSafe decodes a bitmap,
 * and on API level 34, when hardware output is allowed, it decodes in software first and hands the
 * result to copyGainmapToHardware, which converts an ALPHA_8 gainmap before making the hardware
 * copy.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Holds only static members, and every builder that sets a component targets the same package, so
 * a package rename touches each setClassName call.
 */
public final class BetterBugIntentsAndImages {
    /**
     * With FLAG_ACTIVITY_CLEAR_TOP an existing bug list activity in the task is
     * brought forward and the activities above it are finished.
     */
    public static Intent fromWhereIntent(String fromWhere) {
        return createBugsListIntent()
            .putExtra("EXTRA_FROM_WHERE", fromWhere)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * Base for the bug-list intents below: each starts from this explicit component and only adds
     * extras or flags, so changing the target here retargets all of them.
     */
    public static Intent createBugsListIntent() {
        return new Intent()
            .setClassName("com.google.android.apps.betterbug", "com.google.android.apps.betterbug.bugslist.BugsListActivity");
    }

    /**
     * The bug id is read back by getExpandId, so both sides must use the same key string.
     */
    public static Intent createExpandIntent(String bugId) {
        return createBugsListIntent()
            .putExtra("EXTRA_EXPAND_ID", bugId);
    }

    /**
     * Returns null when the intent carries no EXTRA_EXPAND_ID string.
     */
    public static String getExpandId(Intent intent) {
        return intent.getStringExtra("EXTRA_EXPAND_ID");
    }

    /**
     * Marks the launch as coming from the detected-issues reminder with a true boolean extra, and,
     * like fromWhereIntent, clears the activities above an existing bug list.
     */
    public static Intent detectedIssuesReminderIntent() {
        return createBugsListIntent()
            .putExtra("EXTRA_FROM_DETECTED_ISSUES_REMINDER", true)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * The status is stored as an int extra with no range check here, so its meaning is left to the
     * receiving screen.
     */
    public static Intent bluetoothSnoopLogIntent(int status) {
        return createBugsListIntent()
            .putExtra("EXTRA_ENABLE_BLUETOOTH_HCI_SNOOP_LOG", status);
    }

    public static Intent snackbarMessageIntent(String message) {
        return createBugsListIntent()
            .putExtra("EXTRA_SNACKBAR_MESSAGE", message);
    }

    /**
     * Returns null when no message was attached by snackbarMessageIntent.
     */
    public static String getSnackbarMessage(Intent intent) {
        return intent.getStringExtra("EXTRA_SNACKBAR_MESSAGE");
    }

    /**
     * Asks each parser in list order and returns the first orientation other than -1. An empty
     * list, or no parser finding one, gives -1, and an IOException from any parser stops the scan
     * and propagates.
     */
    public static int findOrientation(List list, ImageOrientationParser orientationParser) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int orientation = orientationParser.getOrientation((ImageHeaderSource) list.get(i));
            if (orientation != -1) return orientation;
        }
        return -1;
    }

    /**
     * A null buffer returns UNKNOWN before any parser runs. Otherwise the buffer is wrapped in a
     * ByteBufferImageReader and the shared first-match scan decides.
     */
    public static com.bumptech.glide.load.ImageHeaderParser$ImageType getImageType(List list, ByteBuffer imageBuffer) throws IOException {
        if (imageBuffer == null) return com.bumptech.glide.load.ImageHeaderParser$ImageType.UNKNOWN;
        ByteBufferImageReader reader = new ByteBufferImageReader(imageBuffer, 0);
        return getImageTypeFromReader(list, reader);
    }

    /**
     * Returns the first type that is not UNKNOWN, so list order sets precedence when two parsers
     * could both answer. An empty list gives UNKNOWN.
     */
    public static com.bumptech.glide.load.ImageHeaderParser$ImageType getImageTypeFromReader(List list, ImageTypeParser typeParser) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderSource source = (ImageHeaderSource) list.get(i);
            com.bumptech.glide.load.ImageHeaderParser$ImageType type = typeParser.getType(source);
            if (type != com.bumptech.glide.load.ImageHeaderParser$ImageType.UNKNOWN) return type;
        }
        return com.bumptech.glide.load.ImageHeaderParser$ImageType.UNKNOWN;
    }

    /**
     * Returns true as soon as one parser reports alpha, and false only after every parser said no,
     * which includes an empty list.
     */
    public static boolean hasAlpha(List list, HasAlphaParser alphaParser) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (alphaParser.hasAlpha((ImageHeaderSource) list.get(i))) return true;
        }
        return false;
    }

    public static int getOrientation(List list, InputStream is, ByteArrayPool byteArrayPool) throws IOException {
        // A null stream yields -1, the same value as finding no orientation.
        if (is == null) return -1;
        // A stream without mark support is wrapped in a RecyclableBufferedStream backed by
        // byteArrayPool. The local is reassigned, so the wrapper, not the caller's stream, is read
        // from here on.
        if (!is.markSupported()) is = new RecyclableBufferedStream(is, byteArrayPool);
        // Marks the start with a read limit of 5,242,880 bytes (5 MiB), so a reset back to this
        // point stays valid only while no more than that has been read.
        is.mark(5242880);
        return findOrientation(list, new StreamOrientationParser(is, byteArrayPool, 0));
    }

    public static com.bumptech.glide.load.ImageHeaderParser$ImageType getImageTypeFromStream(List list, InputStream is, ByteArrayPool byteArrayPool) throws IOException {
        if (is == null) return com.bumptech.glide.load.ImageHeaderParser$ImageType.UNKNOWN;
        if (!is.markSupported()) is = new RecyclableBufferedStream(is, byteArrayPool);
        is.mark(5242880);
        // Same preparation as getOrientation, but the marked stream goes into a
        // ByteBufferImageReader and the type scan reuses getImageTypeFromReader.
        ByteBufferImageReader reader = new ByteBufferImageReader(is, 1);
        return getImageTypeFromReader(list, reader);
    }

    /**
     * Closes the object as an AutoCloseable. Any failure, including a ClassCastException from an
     * argument that is not closeable, is rethrown unchanged through sneakyThrow rather than
     * suppressed, so checked exceptions escape without a throws clause.
     */
    public static void closeQuietly(Object closeable) {
        try {
            ((AutoCloseable) closeable).close();
        } catch (Throwable e) {
            // sneakyThrow never returns normally, so this throw only satisfies the compiler.
            throw sneakyThrow(e);
        }
    }

    /**
     * On API level 34, when both HardwareBitmapPolicy and decodeGate allow hardware, decodes into
     * a software ARGB_8888 bitmap and returns the hardware copy made by copyGainmapToHardware. In
     * every other case it decodes straight with the caller's options, and a null decode result is
     * returned as null on either path.
     */
    public static android.graphics.Bitmap decodeStreamHardwareSafe(
            java.io.InputStream in,
            android.graphics.BitmapFactory.Options options,
            BitmapDecodeGate decodeGate) {
        if (Build.VERSION.SDK_INT == 34
                && HardwareBitmapPolicy.canUseHardware(options)
                && canDecodeHardware(decodeGate)) {
            // The caller must have asked for HARDWARE. The config is swapped to ARGB_8888 for the
            // decode and put back in the finally block, so the caller's options look unchanged
            // afterwards even when decoding throws.
            Preconditions2.checkArgument(
                    options.inPreferredConfig == Bitmap.Config.HARDWARE);
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            android.graphics.Bitmap bitmap = null;

            try {
                bitmap = android.graphics.BitmapFactory.decodeStream(in, /*outPadding=*/ null, options);

                if (bitmap == null) {
                    return null;
                }

                return copyGainmapToHardware(bitmap);
            } finally {
                // The software bitmap is only an intermediate, and the hardware copy is a separate
                // bitmap, so recycling here frees the decode buffer without touching the returned
                // result.
                if (bitmap != null) {
                    bitmap.recycle();
                }

                options.inPreferredConfig = Bitmap.Config.HARDWARE;
            }
        }
        return android.graphics.BitmapFactory.decodeStream(in, /*outPadding=*/ null, options);
    }

    /**
     * Returns an immutable HARDWARE copy of bitmap. Before copying, an ALPHA_8 gainmap is redrawn
     * into an ARGB_8888 bitmap and attached back to the source with its metadata carried over. A
     * missing gainmap, or one whose contents are not ALPHA_8, is left as it is.
     */
    public static android.graphics.Bitmap copyGainmapToHardware(android.graphics.Bitmap bitmap) {
        android.graphics.Gainmap gainmap = bitmap.getGainmap();

        if (gainmap != null
                && gainmap.getGainmapContents().getConfig() == Bitmap.Config.ALPHA_8) {
            android.graphics.ColorMatrixColorFilter alphaFilter = GainmapColorFilters.alphaFilter;
            android.graphics.Bitmap gainmapContents = gainmap.getGainmapContents();

            if (gainmapContents.getConfig() == Bitmap.Config.ALPHA_8) {
                Preconditions2.checkArgument(
                        gainmapContents.getConfig() == Bitmap.Config.ALPHA_8);

                // The new contents keep the source's width and height. Drawing the alpha-only
                // source through GainmapColorFilters.alphaFilter decides how its alpha values land
                // in the color channels.
                Bitmap value = Bitmap.createBitmap(gainmapContents.getWidth(),
                        gainmapContents.getHeight(), Bitmap.Config.ARGB_8888);

                android.graphics.Canvas canvas = new android.graphics.Canvas(value);
                android.graphics.Paint paint = new android.graphics.Paint();

                paint.setColorFilter(GainmapColorFilters.alphaFilter);

                canvas.drawBitmap(gainmapContents, 0, 0, paint);

                // Detaches the canvas, so it no longer holds the target bitmap once drawing is
                // done.
                canvas.setBitmap(null);

                // A Gainmap built from new contents starts with its own defaults, so each tuning
                // value is copied from the old gainmap: three per-channel floats each for ratio
                // min, ratio max, gamma and the two epsilons, plus the two display ratios.
                android.graphics.Gainmap value2 = new android.graphics.Gainmap(value);
                float[] ratioMin = gainmap.getRatioMin();

                value2.setRatioMin(ratioMin[0], ratioMin[1], ratioMin[2]);

                float[] ratioMax = gainmap.getRatioMax();

                value2.setRatioMax(ratioMax[0], ratioMax[1], ratioMax[2]);

                float[] gamma = gainmap.getGamma();

                value2.setGamma(gamma[0], gamma[1], gamma[2]);

                float[] epsilonSdr = gainmap.getEpsilonSdr();

                value2.setEpsilonSdr(epsilonSdr[0], epsilonSdr[1], epsilonSdr[2]);

                float[] epsilonHdr = gainmap.getEpsilonHdr();

                value2.setEpsilonHdr(epsilonHdr[0], epsilonHdr[1], epsilonHdr[2]);

                value2.setDisplayRatioForFullHdr(gainmap.getDisplayRatioForFullHdr());

                value2.setMinDisplayRatioForHdrTransition(gainmap.getMinDisplayRatioForHdrTransition());

                gainmap = value2;
            }

            // This mutates the caller's bitmap, so the hardware copy below is made from a bitmap
            // that holds the converted gainmap.
            bitmap.setGainmap(gainmap);
        }

        return bitmap.copy(Bitmap.Config.HARDWARE, false);
    }

    /**
     * An IOException from the gate counts as no hardware support, so the decode takes the plain
     * path instead of failing.
     */
    public static boolean canDecodeHardware(BitmapDecodeGate decodeGate) {
        try {
            return decodeGate.supportsHardware();
        } catch (java.io.IOException e) {
            return false;
        }
    }

    public static Intent createLocalFilePickerIntent() {
        return new Intent()
            .setClassName("com.google.android.apps.betterbug", "com.google.android.apps.betterbug.filebug.LocalStorageFilePickerActivity");
    }

    /**
     * Plain chooser intent, which the two builders below extend with saved input or the for-result
     * marker.
     */
    public static Intent createChooseTargetIntent() {
        return new Intent()
            .setClassName("com.google.android.apps.betterbug", "com.google.android.apps.betterbug.filebug.ChooseTargetActivity");
    }

    /**
     * The report is stored as its serialized byte array under KEY_SAVED_USER_INPUT, and a null
     * issue throws NullPointerException here.
     */
    public static Intent createChooseTargetIntentWithInput(IssueReport issue) {
        return createChooseTargetIntent()
            .putExtra("KEY_SAVED_USER_INPUT", issue.toByteArray());
    }

    public static Intent createChooseTargetForResultIntent() {
        return createChooseTargetIntent()
            .putExtra("EXTRA_IS_FOR_RESULT", true);
    }

    /**
     * Null-safe: a null intent and a missing extra both read as false.
     */
    public static boolean isForResult(Intent intent) {
        return intent != null && intent.getBooleanExtra("EXTRA_IS_FOR_RESULT", false);
    }

    /**
     * Requires a non-null intent, and a missing extra reads as false.
     */
    public static boolean isFromDeeplinkIntermediate(Intent intent) {
        return intent.getBooleanExtra("EXTRA_FROM_DEEPLINK_INTERMEDIATE_SCREEN", false);
    }

    /** Whether the report is filed on behalf of an app that started it (it names a target package). */
    public static boolean isLaunchedFromApp(Intent intent) {
        return !android.text.TextUtils.isEmpty(BugReportIntents.getTargetPackage(intent));
    }

    /** The id of the list item whose deletion is to be undone; null when the extra is absent. */
    public static String getUndeleteItemId(Intent intent) {
        return intent.getStringExtra("EXTRA_LIST_ITEM_TO_UNDELETE_ID");
    }

    /**
     * Null-safe like isForResult, and true only when the widget extra is present and set to true.
     */
    public static boolean isFromWidgetStartAppIssue(Intent intent) {
        return intent != null && intent.getBooleanExtra("EXTRA_FROM_WIDGET_START_APP_ISSUE", false);
    }

    /**
     * Sets no component or action, only the three extras read back by getBugItemId,
     * getBugItemIssueId and getBugItemType.
     */
    public static Intent createBugItemIntent(String bugItemId, String bugItemIssueId, int typeFlag) {
        return new Intent()
            .putExtra("EXTRA_BUG_ITEM_ID", bugItemId)
            .putExtra("EXTRA_BUG_ITEM_ISSUE_ID", bugItemIssueId)
            .putExtra("EXTRA_BUG_ITEM_TYPE", typeFlag);
    }

    public static Intent createSearchIssueIntent() {
        return new Intent()
            .setClassName("com.google.android.apps.betterbug", "com.google.android.apps.betterbug.bugsearch.SearchIssueActivity");
    }

    public static Intent createShareSearchIntent() {
        return createSearchIssueIntent()
            .putExtra("EXTRA_FROM_SHARE_MODAL", true);
    }

    /**
     * Builds on the share-modal search intent and adds the fixed search type flag 63 and the id
     * stored under EXTRA_HIDE_BUG_ITEM_ID.
     */
    public static Intent createHideBugItemSearchIntent(String bugItemId) {
        return createShareSearchIntent()
            .putExtra("EXTRA_SEARCH_ISSUE_TYPE_FLAG", 63)
            .putExtra("EXTRA_HIDE_BUG_ITEM_ID", bugItemId);
    }

    /**
     * Returns -1 when the extra is absent, so a missing type can be told apart from any stored
     * value other than -1.
     */
    public static int getBugItemType(Intent intent) {
        return intent.getIntExtra("EXTRA_BUG_ITEM_TYPE", -1);
    }

    public static String getBugItemId(Intent intent) {
        return intent.getStringExtra("EXTRA_BUG_ITEM_ID");
    }

    public static String getBugItemIssueId(Intent intent) {
        return intent.getStringExtra("EXTRA_BUG_ITEM_ISSUE_ID");
    }

    /**
     * Returns false when the extra is absent.
     */
    public static boolean isOnlyShowPostCompleted(Intent intent) {
        return intent.getBooleanExtra("EXTRA_ONLY_SHOW_POST_COMPLETED_ISSUES_CONTAINING_ISSUE_ID", false);
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the compiler accepts throwing any Throwable,
        // checked or not. The RuntimeException return type lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}

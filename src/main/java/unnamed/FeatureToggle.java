/*
 * Static helpers with no shared state, grouped by use: catalog and device-model lookups over
 * connected-device data, mapping between numeric device-type codes and their names, building an
 * EGL-style attribute array from a map, choosing hardware-buffer usage flags, cutting a keyed
 * array into batches, loading a generated implementation class by reflection, running and cleaning
 * up database work, swapping text spans, building snackbars, classifying issue reports, and
 * installing window-inset listeners. Some methods call each other: findDeviceTypeByName uses
 * getDeviceTypeName, both snackbar factories delegate to buildSnackbar, and isPixelBudsReport
 * builds on isCrossDeviceOrPending.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.content.Context;
import android.hardware.HardwareBuffer;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BulletSpan;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.PointerIcon;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

public final class FeatureToggle {
    /**
     * Returns the first symptom of the default ConnectedDeviceSymptoms instance that the predicate
     * built from symptom accepts, or an empty Optional when none does.
     */
    public static Optional findCatalogEntry(SymptomNameId symptom) {
        return ConnectedDeviceSymptoms.DEFAULT_INSTANCE.symptoms.stream().filter(new PredicateSwitch(symptom, 19)).findFirst();
    }

    /**
     * The first entry the predicate accepts is mapped to its label; when nothing matches, or the
     * mapping yields null (Optional.map then gives empty), the result is the empty string rather
     * than null.
     */
    public static String lookupLabel(AttachmentMessage attachmentMessage, String str) {
        return (String) attachmentMessage.entries.stream().filter(new PredicateSwitch(str, 20)).findFirst().map(new SwitchFunction(11)).orElse("");
    }

    /**
     * Searches the feedback section items in order and returns the first that the name predicate
     * accepts, or an empty Optional.
     */
    public static Optional findEntryByName(String str) {
        final PredicateGroup predicateGroup = ProfileFeatures.crossProfileRequired;
        return FeedbackFormData.feedbackSections.items.stream().filter(new PredicateSwitch(str, 18)).findFirst();
    }

    /**
     * Codes are tried in the order 1, 2, 3, 6, 4, 5, and a code matches when str equals, ignoring
     * case, either its fixed constant name or its localized name; for example "speaker" matches
     * the constant at code 6. When nothing matches, 1 (the UNSPECIFIED code) is returned, so the
     * caller always gets a usable code.
     */
    public static int findDeviceTypeByName(Context context, String str) {
        for (int i : new int[]{1, 2, 3, 6, 4, 5}) {
            String str2;
            switch (i) {
                case 1:
                    str2 = "UNSPECIFIED";
                    break;
                case 2:
                    str2 = "CARKIT";
                    break;
                case 3:
                    str2 = "HEARABLE";
                    break;
                case 4:
                    str2 = "WEARABLE";
                    break;
                case 5:
                    str2 = "OTHERS";
                    break;
                case 6:
                    str2 = "SPEAKER";
                    break;
                default:
                    str2 = "null";
                    break;
            }
            if (i == 0) {
                throw null;
            }
            if (CaseUtil.equalsIgnoreCase(str2, str) || CaseUtil.equalsIgnoreCase(getDeviceTypeName(context, i), str)) {
                return i;
            }
        }
        return 1;
    }

    /**
     * Code 1 has no localized name and gives the empty string; other codes index the resource
     * array at i - 2, so code 2 reads element 0 and code 6 reads element 4, and a code past the
     * array's end throws ArrayIndexOutOfBoundsException.
     */
    public static String getDeviceTypeName(Context context, int i) {
        String str;
        if (i == 1) {
            str = "";
        } else {
            str = context.getResources().getStringArray(R.array.connected_device_type_names)[i - 2];
        }
        return str;
    }

    /**
     * Keeps device-info items whose type matches i, maps and filters them, then removes duplicates
     * and sorts in natural order. The manual-entry choice is appended after sorting, so it is
     * always last, and only when at least one name remains; an empty result stays empty.
     */
    public static List listModelNames(int i) {
        final int i2 = 13;
        List list = (List) ConnectedDeviceFlags.getConnectedDeviceInfo().items.stream().filter(new TypeMatcher(i)).map(new SwitchFunction(14)).filter(new SwitchablePredicate(i2)).distinct().sorted().collect(Collectors.toList());
        if (!list.isEmpty()) {
            list.add("Not in list (enter manually)");
        }
        return list;
    }

    /**
     * Same pipeline as listModelNames, but each item must match both the type i and the name str.
     */
    public static List listModelNamesFiltered(int i, String str) {
        final int i2 = 12;
        List list = (List) ConnectedDeviceFlags.getConnectedDeviceInfo().items.stream().filter(new TypeAndNameMatcher(i, str)).map(new SwitchFunction(13)).filter(new SwitchablePredicate(i2)).distinct().sorted().collect(Collectors.toList());
        if (!list.isEmpty()) {
            list.add("Not in list (enter manually)");
        }
        return list;
    }

    /**
     * The && short-circuits, so the feature flag is read only when AppVersionProvider reports it
     * is available.
     */
    public static boolean isFeatureEnabled() {
        return AppVersionProvider.isAvailable() && FeatureFlags.INSTANCE.get().isEnabled();
    }

    public static void setPointerIcon(View view, PointerIcon pointerIcon) {
        view.setPointerIcon(pointerIcon);
    }

    /**
     * Maps a single-bit value to its bit position, for example 64 gives 6 and 512 gives 9; zero,
     * values with several bits set such as 3, and anything above 512 throw
     * IllegalArgumentException.
     */
    static int bitIndexOf(int i) {
        if (i == 1) {
            return 0;
        }
        if (i == 2) {
            return 1;
        }
        if (i == 4) {
            return 2;
        }
        if (i == 8) {
            return 3;
        }
        if (i == 16) {
            return 4;
        }
        if (i == 32) {
            return 5;
        }
        if (i == 64) {
            return 6;
        }
        if (i == 128) {
            return 7;
        }
        if (i == 256) {
            return 8;
        }
        if (i == 512) {
            return 9;
        }
        throw new IllegalArgumentException(ErrorLogUtil.concat(i, "type needs to be >= FIRST and <= LAST, type="));
    }

    /**
     * Writes each entry as a key slot followed by a value slot and adds one terminator, so n
     * entries give an array of 2n + 1; for example {a=b, c=d} becomes [a, b, c, d, terminator].
     * Pair order follows HashMap iteration order, and a key or value that is not a Number throws
     * ClassCastException.
     */
    public static final EglAttribs mapToIntArray(HashMap map) {
        Set entrySet = map.entrySet();
        int size = entrySet.size();
        int[] iArr = new int[size + size + 1];
        int i = 0;
        for (Object obj : entrySet) {
            Map.Entry next = (Map.Entry) obj;
            Object key = next.getKey();
            iArr[i] = ((Number) key).intValue();
            Object value = next.getValue();
            iArr[i + 1] = ((Number) value).intValue();
            i += 2;
        }
        // EGL_NONE terminator
        iArr[i] = 12344;
        return new EglAttribs(iArr);
    }

    /**
     * Boxes both ints; a second put with the same key replaces the earlier value, so each key
     * appears only once in mapToIntArray's output.
     */
    public static final void putIntEntry(int i, int i2, HashMap map) {
        map.put(i, i2);
    }

    /**
     * From API 33 it asks, with a 1x1 single-layer buffer of format 1, whether the larger usage
     * set is supported, and uses the fallback set when it is not; older releases always get a
     * third fixed set.
     */
    public static final long getHardwareBufferUsageFlags() {
        if (Build.VERSION.SDK_INT >= 33) {
            return HardwareBuffer.isSupported(1, 1, 1, 1, 4294970112L) ? 4294970112L : 2864L;
        }
        return 2816L;
    }

    /**
     * Copies source entries in index order into one reused batch and hands it to the consumer
     * every 999 entries, then clears it; any remainder is passed once at the end. For example,
     * 2000 entries give batches of 999, 999 and 2, and an empty source never calls the consumer.
     * The consumer must not hold on to the batch, because it is cleared and refilled afterwards.
     */
    public static final void forEachBatch(LongKeyedArray source, Consumer3 consumer3) {
        LongKeyedArray batch = new LongKeyedArray(999);
        int size = source.size;
        int i = 0;
        int count = 0;
        while (i < size) {
            batch.put(source.keyAt(i), source.valueAt(i));
            i++;
            if (++count == 999) {
                consumer3.accept(batch);
                batch.clear();
                count = 0;
            }
        }
        if (count > 0) {
            consumer3.accept(batch);
        }
    }

    /**
     * Finds a generated subclass of an abstract class by name.
     *
     * <p>Generated classes are located in the same Java package as the given {@code cls}. The
     * simple name of a generated class is the name of {@code cls} relative to its package, with
     * dots replaced by underscores, followed by {@code _Impl}.
     */
    public static final Object createGeneratedImpl(Class cls) {
        try {
            String str;
            Package classPackage = cls.getPackage();
            // A class with no package, or a package without a name, is treated as being in the
            // default package.
            if (classPackage == null || (str = classPackage.getName()) == null) {
                str = "";
            }
            String canonicalName = cls.getCanonicalName();
            // Strips the package prefix and its dot, so com.x.Outer.Inner becomes Outer.Inner,
            // then Outer_Inner_Impl, which is loaded as com.x.Outer_Inner_Impl.
            if (str.length() != 0) {
                canonicalName = canonicalName.substring(str.length() + 1);
            }
            String str2 = canonicalName.replace('.', '_').concat("_Impl");
            try {
                // Loads the class with cls's own class loader and initializes it, so the generated
                // class resolves in the same loader as cls.
                Class<?> cls2 = Class.forName(str.length() == 0 ? str2 : str + "." + str2, true, cls.getClassLoader());
                // Requires a no-argument constructor; NoSuchMethodException and
                // InvocationTargetException are not caught here and reach the outer catch
                // unchanged.
                return cls2.getDeclaredConstructor(null).newInstance(null);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException("Cannot find implementation for " + cls.getCanonicalName() + ". " + str2
                        + " does not exist. Is Room annotation processor correctly configured?", e);
            } catch (IllegalAccessException e2) {
                throw new RuntimeException("Cannot access the constructor ".concat(String.valueOf(cls.getCanonicalName())), e2);
            } catch (InstantiationException e3) {
                throw new RuntimeException("Failed to create an instance of ".concat(String.valueOf(cls.getCanonicalName())), e3);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final Object executeInTransaction(BaseDatabase database, boolean z, boolean z2, final Consumer3 consumer3) {
        TransactionElement transactionElement;
        // Thread check comes first. In legacy mode with no open transaction, a call is rejected if
        // this thread's context still carries a TransactionElement inherited from a suspending
        // transaction.
        database.checkThread();
        if (database.isLegacyMode() && !database.isInTransaction()) {
            ExecutionContext threadContext = database.transactionContext.get();
            if (threadContext != null) {
                transactionElement = (TransactionElement) threadContext.get(TransactionElement.KEY);
            } else {
                transactionElement = null;
            }
            if (transactionElement != null) {
                throw new IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.");
            }
        }
        ExecutionContext threadContext2 = database.transactionContext.get();
        if (threadContext2 == null) {
            threadContext2 = EmptyExecutionContext.INSTANCE;
        }
        // Runs the task blocking on the caller's thread, with the thread's transaction context or
        // the empty context, and returns its result.
        return BlockingCalls.run(new TransactionTask(threadContext2, database, z2, z, consumer3, null));
    }

    public static final void dropFtsSyncTriggers(Database database) {
        // All trigger names are read and the query closed before any DROP runs, so no schema
        // change happens while the sqlite_master cursor is still open.
        List list = new GrowableList(null);
        SqlStatement statement = database.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (statement.step()) {
                list.add(statement.getText(0));
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableHelpers.closeFinally(statement, e);
            }
        }
        CloseableHelpers.closeFinally(statement, null);
        for (String str : (List<String>) CollectionHelpers.build(list)) {
            // Only triggers whose names start with the FTS content-sync prefix are dropped; IF
            // EXISTS keeps a repeat drop from failing.
            if (KotlinUtil.startsWith(str, "room_fts_content_sync_")) {
                ConnectionHelpers.execSQL(database, "DROP TRIGGER IF EXISTS ".concat(String.valueOf(str)));
            }
        }
    }

    /**
     * A malformed URL throws MalformedURLException, an IOException; a URL whose connection is not
     * an HttpURLConnection fails the cast with ClassCastException.
     */
    public static final HttpURLConnection openConnection2(String str) throws IOException {
        return (HttpURLConnection) new URL(str).openConnection();
    }

    /**
     * Wraps each {@link ClickableSpan} of type {@code spanType} within {@code spannableString} with
     * {@link UnderlinelessSpan}. Each {@link UnderlinelessSpan} will call the corresponding
     * {@link SpanClickListener} when click.
     *
     * @throws IllegalArgumentException when the number of the spans is neither 0 nor equals to the
     *     number of the span click listeners.
     */
    public static void wrapClickableSpans(
            SpannableString spannableString,
            Class spanType,
            SpanClickListener... listeners) {
        ClickableSpan[] spans = (ClickableSpan[]) spannableString.getSpans(0, spannableString.length(), spanType);
        Preconditions2.checkArgument(spans.length == 0 || spans.length == listeners.length,
                "Spans cannot pair to listeners.");
        // Spans are paired with listeners by position in getSpans order; the precondition
        // guarantees an index exists for each span.
        for (int i = 0; i < spans.length; i++) {
            ClickableSpan span = spans[i];
            SpanClickListener listener = listeners[i];
            UnderlinelessSpan newSpan = new UnderlinelessSpan(listener, span);
            // The range is read before removal because a removed span no longer reports a start or
            // end.
            int start = spannableString.getSpanStart(span);
            int end = spannableString.getSpanEnd(span);
            spannableString.removeSpan(span);
            // Exclusive-exclusive flags keep the new span from growing when text is inserted at
            // its edges.
            spannableString.setSpan(newSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Replaces the bullet spans found in {@code spannableString} with {@link IndentedBulletSpan} for
     * custom indent format.
     */
    public static void applyBulletSpans(SpannableString spannableString, int gapWidth, int radius) {
        for (BulletSpan span :
                spannableString.getSpans(0, spannableString.length(), BulletSpan.class)) {
            // Start and end are captured before removeSpan, since the span has no position
            // afterwards; the replacement covers the same range.
            int start = spannableString.getSpanStart(span);
            int end = spannableString.getSpanEnd(span);
            spannableString.removeSpan(span);
            spannableString.setSpan(
                    new IndentedBulletSpan(gapWidth, radius), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Resolves the string resource and delegates to buildSnackbar.
     */
    public static Snackbar makeSnackbar(View view, int text, int duration) {
        return buildSnackbar(view, view.getResources().getText(text), duration);
    }

    public static Snackbar makeLongSnackbar(View view, int text) {
        return buildSnackbar(view, view.getResources().getText(text), Snackbar.LENGTH_LONG);
    }

    /**
     * Caps the message at three lines; if the snackbar's text view is not found, the snackbar is
     * returned with its default line limit.
     */
    public static Snackbar buildSnackbar(View view, CharSequence text, int duration) {
        Snackbar snackbar = Snackbar.make(view, text, duration);
        TextView snackbarTextView =
                snackbar.getView().findViewById(R.id.snackbar_text);
        if (snackbarTextView != null) {
            snackbarTextView.setMaxLines(3);
        }
        return snackbar;
    }

    /**
     * Unknown issue-type numbers are treated as UNRECOGNIZED. A new bug counts only when
     * languageName is non-empty; otherwise only APP_ISSUE returns true.
     */
    public static boolean isAppOrBugWithAttachments(IssueReport issueReport) {
        IssueType issueType = IssueType.forNumber(issueReport.issueType);
        if (issueType == null) {
            issueType = IssueType.UNRECOGNIZED;
        }
        if (issueType.equals(IssueType.FILE_NEW_BUG)) {
            return !issueReport.languageName.isEmpty();
        }
        IssueType issueType2 = IssueType.forNumber(issueReport.issueType);
        if (issueType2 == null) {
            issueType2 = IssueType.UNRECOGNIZED;
        }
        return issueType2.equals(IssueType.APP_ISSUE);
    }

    public static boolean isAttachExistingType(IssueType issueType) {
        return IssueType.ATTACH_EXISTING.equals(issueType);
    }

    /**
     * Returns false whenever canShowAction is true; otherwise it returns true only for APP_ISSUE,
     * ANDROID_ISSUE, CROSS_DEVICE_ISSUE and FILE_NEW_BUG.
     */
    public static boolean isSupportedIssueType(IssueReport issueReport) {
        if (!UserInputUtil.canShowAction(issueReport)) {
            IssueType issueType = IssueType.forNumber(issueReport.issueType);
            if (issueType == null) {
                issueType = IssueType.UNRECOGNIZED;
            }
            if (!issueType.equals(IssueType.APP_ISSUE)) {
                IssueType issueType2 = IssueType.forNumber(issueReport.issueType);
                if (issueType2 == null) {
                    issueType2 = IssueType.UNRECOGNIZED;
                }
                if (!issueType2.equals(IssueType.ANDROID_ISSUE)) {
                    IssueType issueType3 = IssueType.forNumber(issueReport.issueType);
                    if (issueType3 == null) {
                        issueType3 = IssueType.UNRECOGNIZED;
                    }
                    if (!issueType3.equals(IssueType.CROSS_DEVICE_ISSUE)) {
                        IssueType issueType4 = IssueType.forNumber(issueReport.issueType);
                        if (issueType4 == null) {
                            issueType4 = IssueType.UNRECOGNIZED;
                        }
                        if (!issueType4.equals(IssueType.FILE_NEW_BUG)) {
                            return false;
                        }
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Returns false whenever canShowAction is true; for a new bug the crossDevice flag decides,
     * and any other type must be CROSS_DEVICE_ISSUE.
     */
    public static boolean isCrossDeviceOrPending(IssueReport issueReport) {
        if (!UserInputUtil.canShowAction(issueReport)) {
            IssueType issueType = IssueType.forNumber(issueReport.issueType);
            if (issueType == null) {
                issueType = IssueType.UNRECOGNIZED;
            }
            if (issueType.equals(IssueType.FILE_NEW_BUG)) {
                return issueReport.crossDevice;
            } else {
                IssueType issueType2 = IssueType.forNumber(issueReport.issueType);
                if (issueType2 == null) {
                    issueType2 = IssueType.UNRECOGNIZED;
                }
                return issueType2.equals(IssueType.CROSS_DEVICE_ISSUE);
            }
        } else {
            return false;
        }
    }

    public static boolean isFeatureRequest(IssueType issueType) {
        return IssueType.FEATURE_REQUEST.equals(issueType);
    }

    /**
     * The cross-device check runs first, so historyList is searched for the fixed marker only for
     * cross-device reports.
     */
    public static boolean isPixelBudsReport(IssueReport issueReport) {
        if (!isCrossDeviceOrPending(issueReport)) {
            return false;
        }
        return issueReport.historyList.contains("Pixel Buds");
    }

    public static void setWindowInsetsListener(final ViewGroup view) {
        // Delegates with zero extra height padding.
        setWindowInsetsListenerWithPadding(view, 0);
    }

    public static void setWindowInsetsListenerWithPadding(
            final ViewGroup view, final int heightPadding) {
        // Replaces any listener already set on the view.
        view.setOnApplyWindowInsetsListener(new BottomInsetsListener(view, heightPadding));
    }

    /**
     * applyBottomInsets and applyTopInsets install the same listener class and differ only in the
     * int passed to it.
     */
    public static void applyBottomInsets(final View view) {
        view.setOnApplyWindowInsetsListener(new InsetsPaddingListener(5));
    }

    public static void applyTopInsets(final View view) {
        view.setOnApplyWindowInsetsListener(new InsetsPaddingListener(6));
    }

    /**
     * Converts 25 dp to pixels with the display density and truncates toward zero; a density of
     * 2.75 gives 68.75 and returns 68.
     */
    public static int dp25ToPx(final Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25.0F, context.getResources().getDisplayMetrics());
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception leaves undeclared. The
        // declared return type lets callers write throw sneakyThrow(e), but no value is ever
        // returned.
        throw (T) thrown;
    }
}

/*
 * Wraps one untyped delegate object and offers many unrelated operations, each of which casts that
 * delegate to the type its own constructor stored, so a method works only on an instance built by
 * the matching constructor and otherwise fails with ClassCastException. The largest group treats
 * the delegate as SharedPreferences for daily usage tracking: recordUsage files a UTC date string
 * under a caller key and keeps a running "fire-count", markUsedToday and cleanUpExpired prune
 * those sets, collectStoredDates reports them, and tryFireGlobal lets one event through per UTC
 * day. Other groups treat the delegate as a synchronized list of class-keyed registrations, a pool
 * of reusable buffers, a log prefix or join separator, a Context for styling and package lookups,
 * a settable result future, or a MAC algorithm name for HKDF-style extract and expand. getToken
 * obtains an auth token either through a client API after an availability check or straight
 * through AuthTokenHelper, as flags decide.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Network;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SizeF;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.google.android.apps.betterbug.privilegeddebug.VduHelperService;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.aang.GetAccountsRequest;
import com.google.android.gms.auth.aang.GetAccountsResponse;
import com.google.android.gms.auth.aang.GetTokenRequest;
import com.google.android.gms.auth.aang.GetTokenResponse;
import com.google.android.gms.auth.aang.GoogleAccount;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.pseudonymous.PseudonymousIdToken;
import com.google.android.material.textfield.TextInputLayout;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IllegalFormatException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.chromium.net.CronetEngine;

/**
 * Wrapper around a single delegate object; which members apply depends on the
 * constructor that created the instance.
 */
public final class HeartBeatStore {
    /**
     * Lazily created singleton; volatile so a thread that sees a non-null reference also sees the
     * fully built object in the double-checked getInstance.
     */
    private static volatile HeartBeatStore instance;
    /**
     * Assigned once per constructor; its runtime type decides which methods of this instance can
     * run without a ClassCastException.
     */
    public final Object delegate;

    /**
     * The context becomes the delegate, as required by the Context-casting methods such as
     * openInputStream, fadeIn and getApplicationInfo2.
     */
    public HeartBeatStore(Context context, byte[] bArr, byte[] bArr2) {
        this.delegate = context;
    }

    /**
     * Double-checked locking: the unlocked read avoids synchronizing once the instance exists, and
     * the second check inside the lock keeps two racing threads from each creating one. The
     * instance holds a CopyOnWriteArrayList, so the list-based registration methods work on it.
     */
    public static HeartBeatStore getInstance() {
        if (HeartBeatStore.instance == null) {
            synchronized (HeartBeatStore.class) {
                if (HeartBeatStore.instance == null) {
                    HeartBeatStore.instance = new HeartBeatStore();
                }
            }
        }
        return HeartBeatStore.instance;
    }

    /** Formats the given epoch milliseconds as an ISO local date in UTC. */
    private final synchronized String formatDate(long j) {
        // Produces a yyyy-MM-dd string in UTC, whatever the device time zone. Because every part
        // is zero-padded and ordered from year to day, lexical order of these strings equals
        // chronological order, which removeOldestEntry relies on.
        return new Date(j).toInstant().atOffset(ZoneOffset.UTC).toLocalDateTime()
                .format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    public HeartBeatStore(Context context, char[] cArr) {
        this.delegate = context;
    }

    /**
     * The delegate is a SurveyDispatcher built from the context, not the context itself.
     */
    public HeartBeatStore(Context context, int[] iArr) {
        SurveyDispatcher surveyDispatcher = new SurveyDispatcher(context);
        this.delegate = surveyDispatcher;
    }

    public HeartBeatStore(Object obj) {
        this.delegate = obj;
    }

    public HeartBeatStore(Object obj, byte[] bArr) {
        this.delegate = obj;
    }

    @Deprecated
    public HeartBeatStore(CronetEngine cronetEngine) {
        this.delegate = cronetEngine;
    }

    /**
     * A fresh ResultFutureImpl backs setResult, setException, trySetResult and trySetException.
     */
    public HeartBeatStore(byte[] bArr) {
        this.delegate = new ResultFutureImpl();
    }

    /**
     * Nests a second store whose own delegate is a new ResultFutureImpl, so this outer delegate is
     * a HeartBeatStore, not a future.
     */
    public HeartBeatStore(byte[] bArr, byte[] bArr2) {
        this.delegate = new HeartBeatStore((byte[]) null);
    }

    /**
     * The delegate is a SizedCache created with j as its size argument.
     */
    public HeartBeatStore(long j) {
        this.delegate = new SizedCache(j);
    }

    /**
     * Builds an event logger for the named log source with default options, taking context,
     * source, options and sink out of the builder.
     */
    public HeartBeatStore(Context context, byte[] bArr) {
        int clientVersion = EventLogger.CLIENT_VERSION;
        EventLoggerBuilder builder = new EventLoggerBuilder(context, "FCM_CLIENT_EVENT_LOGGING");
        builder.setOptions(LoggerOptions.DEFAULT);
        Context context2 = builder.context;
        String str = builder.logSource;
        LoggerOptions options = builder.options;
        LogSink sink = builder.sink;
        EventLogger eventLogger = new EventLogger(context2, str, options, sink);
        // parseInt on the source name is a numeric-name check: a non-numeric name throws
        // NumberFormatException and the catch stores the logger, while a name that parsed as an
        // integer would reach the IllegalArgumentException and leave construction failing.
        try {
            String message = String.format("Clearcut does not support setting log source int values (%s, %d). Use log source name instead.",
                    "FCM_CLIENT_EVENT_LOGGING", Integer.valueOf(Integer.parseInt("FCM_CLIENT_EVENT_LOGGING")));
            throw new IllegalArgumentException(message);
        } catch (NumberFormatException unused) {
            this.delegate = eventLogger;
        }
    }

    /**
     * The new future is linked to the given store's future through a DeferredCallback that
     * receives this instance; the given store must itself hold a ResultFutureImpl or the cast
     * fails.
     */
    public HeartBeatStore(HeartBeatStore heartBeatStore) {
        this.delegate = new ResultFutureImpl();
        DeferredCallback deferredCallback = new DeferredCallback(this);
        ((ResultFutureImpl) heartBeatStore.delegate).addCallback(deferredCallback);
    }

    public HeartBeatStore(String str, byte[] bArr, byte[] bArr2) {
        // Builds the log prefix later passed to formatLogMessage; for uid 10123, pid 4567 and str
        // "Split" it is "UID: [10123]  PID: [4567] Split", with two spaces before PID.
        this.delegate = ("UID: [" + android.os.Process.myUid() + "]  PID: [" + android.os.Process.myPid() + "] ").concat(str);
    }

    public HeartBeatStore(byte[] bArr, byte[] bArr2, char[] cArr, byte[] bArr3) {
        // The delegate map is the one read and changed by removeIfMatches.
        this.delegate = new HashMap();
        new HashMap();
    }

    public HeartBeatStore(OptionalValue optionalValue) {
        // Unwraps the optional value and casts it; the cast fails at construction time if the held
        // value is not a StoredValue.
        this.delegate = (StoredValue) optionalValue.getValue();
    }

    public HeartBeatStore(ListenableFuture listenableFuture) {
        // getClass() acts as a null check: a null argument throws NullPointerException here
        // instead of at first use.
        listenableFuture.getClass();
        this.delegate = listenableFuture;
    }

    public HeartBeatStore(short[] sArr, byte[] bArr) {
        this.delegate = new HashMap();
    }

    public HeartBeatStore(Matcher matcher) {
        // Same getClass() null check as the future constructor, applied to the matcher.
        matcher.getClass();
        this.delegate = matcher;
    }

    public HeartBeatStore(byte[] bArr, byte[] bArr2, byte[] bArr3, byte[] bArr4) {
        char[] cArr = BlockStoreHelper.HEX_DIGITS;
        // A queue with initial capacity 0 that grows on demand; obtainBuffer polls from it and
        // releaseBuffer offers back to it.
        this.delegate = new ArrayDeque(0);
    }

    public HeartBeatStore(char[] cArr, byte[] bArr, byte[] bArr2) {
        // Default-capacity deque serving the same buffer-pool role as the other ArrayDeque
        // constructor.
        this.delegate = new ArrayDeque();
    }

    public HeartBeatStore(short[] sArr, char[] cArr) {
        this.delegate = new ArrayList();
    }

    public HeartBeatStore(Field field) {
        // setAccessible(true) lets later reflective reads and writes reach the field even when it
        // is private.
        this.delegate = field;
        field.setAccessible(true);
    }

    public HeartBeatStore(char[] cArr, byte[] bArr) {
        this.delegate = new ArrayList();
    }

    public HeartBeatStore(byte[] bArr, byte[] bArr2, char[] cArr) {
        this.delegate = new ArrayList();
    }

    public HeartBeatStore(char[] cArr, char[] cArr2) {
        // Starts false; isFlagSet reports the current value.
        this.delegate = new AtomicBoolean(false);
    }

    public HeartBeatStore(byte[] bArr, char[] cArr) {
        this.delegate = new ArrayList();
    }

    public HeartBeatStore(byte[] bArr, short[] sArr) {
        this.delegate = new ArrayList();
    }

    public HeartBeatStore(Context context) {
        // ApiManager.init runs before the accounts client is created; getToken's availability
        // check later requires ApiManager.instance to be non-null.
        ApiManager.init(context);
        this.delegate = new AccountsClient(context);
    }

    public HeartBeatStore(List list, byte[] bArr) {
        // An empty input is replaced by the shared immutable empty list; a non-empty one is
        // wrapped as a read-only view, so later changes to the caller's list remain visible
        // through it.
        if (list.isEmpty()) {
            this.delegate = Collections.EMPTY_LIST;
        } else {
            this.delegate = Collections.unmodifiableList(list);
        }
    }

    public HeartBeatStore(List list, byte[] bArr, byte[] bArr2) {
        this.delegate = Collections.unmodifiableList(list);
    }

    public HeartBeatStore(short[] sArr) {
        this.delegate = new ArrayList();
    }

    public HeartBeatStore(IntentSender intentSender) {
        intentSender.getClass();
        this.delegate = intentSender;
    }

    public HeartBeatStore(int[] iArr) {
        this.delegate = new ArrayList();
    }

    public HeartBeatStore(Context context, String str) {
        // Mode 0 is MODE_PRIVATE; each suffix gets its own preferences file. That file holds one
        // string set of date strings per caller key, plus the "fire-count", "last-used-date" and
        // "fire-global" entries read by the usage-tracking methods.
        this.delegate = context.getSharedPreferences("FirebaseHeartBeat".concat(str), 0);
    }

    private HeartBeatStore() {
        // The singleton's delegate is a CopyOnWriteArrayList, so iterating it never throws
        // ConcurrentModificationException while other threads add entries.
        this.delegate = new CopyOnWriteArrayList();
    }

    public static HeartBeatStore withRandomBytes(int i) {
        // Generates i random bytes and wraps a copy in a ByteBlob, read back through getBlockSize
        // and getBytes.
        return new HeartBeatStore(ByteBlob.copyFrom(RandomBytes.generate(i)), null);
    }

    public static HeartBeatStore withBytes(byte[] bArr) {
        return new HeartBeatStore(ByteBlob.copyFrom(bArr), null);
    }

    public static HeartBeatStore fromKeyset(KeysetWrapper keysetWrapper) {
        ProtoMessage keyset = keysetWrapper.getKeyset();
        // Obtains a builder from the keyset message and merges the keyset into it; toKeyset later
        // builds a message from that builder.
        ProtoBuilder builder = (ProtoBuilder) keyset.dynamicMethod(5, null);
        builder.mergeFrom(keyset);
        return new HeartBeatStore(builder, null);
    }

    public static HeartBeatStore fromByteArray(byte[] bArr) {
        // The delegate is a stream over the given array; no bytes are read here.
        return new HeartBeatStore(new ByteArrayInputStream(bArr), null);
    }

    /**
     * Linear scan in registration order: the first entry whose key class is cls or a supertype of
     * cls wins, so registering Object before String makes every later String lookup return the
     * Object handler. Returns null when nothing matches.
     */
    public final synchronized ResultHandler findHandlerFor(Class cls) {
        for (FactoryEntry stateMachineHost : (List<FactoryEntry>) this.delegate) {
            if (stateMachineHost.key.isAssignableFrom(cls)) {
                return (ResultHandler) stateMachineHost.value;
            }
        }
        return null;
    }

    public final synchronized void registerHandler(Class cls, ResultHandler resultHandler) {
        // Appends without checking for an existing key, so duplicates are allowed and the earliest
        // matching registration keeps winning in findHandlerFor.
        FactoryEntry stateMachineHost = new FactoryEntry(cls, resultHandler);
        ((List) this.delegate).add(stateMachineHost);
    }

    public final synchronized List getEntries() {
        // Returns the live delegate list rather than a copy, so callers see and can make later
        // changes.
        return (List) this.delegate;
    }

    public final synchronized void addEntry(ImageHeaderSource imageHeaderSource) {
        ((List) this.delegate).add(imageHeaderSource);
    }

    /**
     * Same first-match supertype scan as findHandlerFor, but for factories; null when none
     * applies.
     */
    public final synchronized HandlerFactory findFactory(Class cls) {
        for (FactoryEntry factoryEntry : (List<FactoryEntry>) this.delegate) {
            if (factoryEntry.key.isAssignableFrom(cls)) {
                return (HandlerFactory) factoryEntry.value;
            }
        }
        return null;
    }

    public final synchronized void registerFactory(Class cls, HandlerFactory handlerFactory) {
        FactoryEntry factoryEntry = new FactoryEntry(cls, handlerFactory);
        ((List) this.delegate).add(factoryEntry);
    }

    public final synchronized Transcoder findTranscoder(Class cls, Class cls2) {
        // When the source type is already assignable to the target, for example String to
        // CharSequence, the identity transcoder is returned without consulting registrations.
        if (cls2.isAssignableFrom(cls)) {
            return Transcoders.IDENTITY;
        }
        // Otherwise the first registered entry matching both classes wins; with no match an
        // IllegalArgumentException names both classes.
        for (TranscoderEntry item : (List<TranscoderEntry>) this.delegate) {
            if (item.matches(cls, cls2)) {
                return item.transcoder;
            }
        }
        throw new IllegalArgumentException("No transcoder registered to transcode from " + cls + " to " + cls2);
    }

    public final synchronized List findTranscodedTypes(Class cls, Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        // The identity case yields only the target class; otherwise each matching entry's type is
        // added once, in registration order, with contains() skipping repeats.
        if (cls2.isAssignableFrom(cls)) {
            arrayList.add(cls2);
        } else {
            for (TranscoderEntry item : (List<TranscoderEntry>) this.delegate) {
                if (item.matches(cls, cls2) && !arrayList.contains(item.type)) {
                    arrayList.add(item.type);
                }
            }
        }
        return arrayList;
    }

    public final synchronized void registerTranscoder(Class cls, Class cls2, Transcoder transcoder) {
        TranscoderEntry item = new TranscoderEntry(cls, cls2, transcoder);
        ((List) this.delegate).add(item);
    }

    public final synchronized PooledBuffer obtainBuffer(ByteBuffer byteBuffer) {
        PooledBuffer pooledBuffer;
        // Reuses a pooled instance when the queue has one and allocates only when poll() returns
        // null on an empty pool.
        pooledBuffer = (PooledBuffer) ((Queue) this.delegate).poll();
        if (pooledBuffer == null) {
            pooledBuffer = new PooledBuffer();
        }
        // Every field is reset before reuse so nothing from the previous user leaks: scratch bytes
        // are zeroed, the reader state is new and the offset returns to 0.
        pooledBuffer.buffer = null;
        Arrays.fill(pooledBuffer.bytes, (byte) 0);
        pooledBuffer.state = new ReaderState();
        pooledBuffer.offset = 0;
        // A read-only view shares the caller's content but has its own position, so the caller's
        // buffer position is untouched while the view is rewound to 0 and set to little-endian
        // order.
        pooledBuffer.buffer = byteBuffer.asReadOnlyBuffer();
        ((Buffer) pooledBuffer.buffer).position(0);
        pooledBuffer.buffer.order(ByteOrder.LITTLE_ENDIAN);
        return pooledBuffer;
    }

    public final synchronized void releaseBuffer(PooledBuffer pooledBuffer) {
        // References are dropped before pooling so an idle pooled object keeps neither the
        // caller's buffer nor its state alive.
        pooledBuffer.buffer = null;
        pooledBuffer.state = null;
        ((Queue) this.delegate).offer(pooledBuffer);
    }

    public final void removeIfMatches(CacheKey cacheKey, CacheValue cacheValue) {
        // A conditional remove: the mapping goes only when the current value equals cacheValue, so
        // a value replaced meanwhile by another one is left in place.
        if (cacheValue.equals(((Map) this.delegate).get(cacheKey))) {
            ((Map) this.delegate).remove(cacheKey);
        }
    }

    public final synchronized List collectStoredDates() {
        ArrayList arrayList;
        arrayList = new ArrayList();
        // Only set-valued entries hold dates; the fire-count, last-used-date and fire-global
        // entries are skipped by the instanceof check.
        for (Map.Entry entry : ((SharedPreferences) this.delegate).getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                // Works on a copy, since sets returned by SharedPreferences must not be modified,
                // and drops today's date so only earlier days are reported; a key whose only date
                // is today yields no DateUsage.
                HashSet hashSet = new HashSet((Set) entry.getValue());
                hashSet.remove(formatDate(System.currentTimeMillis()));
                if (!hashSet.isEmpty()) {
                    String str = (String) entry.getKey();
                    ArrayList arrayList2 = new ArrayList(hashSet);
                    arrayList.add(new DateUsage(str, arrayList2));
                }
            }
        }
        // Records the current time as the global fire time after the report is built, which makes
        // tryFireGlobal return false for the rest of this UTC day.
        saveGlobalFireTime(System.currentTimeMillis());
        return arrayList;
    }

    public final synchronized void cleanUpExpired() {
        String today;
        int i = 0;
        // All changes go into one editor and take effect together at commit(), so a failure midway
        // leaves the stored data unchanged.
        SharedPreferences.Editor edit = ((SharedPreferences) this.delegate).edit();
        for (Map.Entry entry : ((SharedPreferences) this.delegate).getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                Set set = (Set) entry.getValue();
                today = formatDate(System.currentTimeMillis());
                String str = (String) entry.getKey();
                // A key whose set holds today keeps just {today}; every other date key is removed.
                // For three keys where only one holds today, one key with {today} remains and
                // fire-count becomes 1.
                if (set.contains(today)) {
                    HashSet hashSet = new HashSet();
                    hashSet.add(today);
                    edit.putStringSet(str, hashSet);
                    i++;
                } else {
                    edit.remove(str);
                }
            }
        }
        // With no key kept, fire-count is removed rather than written as 0; getLong then falls
        // back to its 0 default.
        if (i == 0) {
            edit.remove("fire-count");
        } else {
            edit.putLong("fire-count", i);
        }
        edit.commit();
    }

    public final synchronized void markUsedToday() {
        String today;
        today = formatDate(System.currentTimeMillis());
        ((SharedPreferences) this.delegate).edit().putString("last-used-date", today).commit();
        removeValueFromSets(today);
    }

    /**
     * Files the UTC date of time j under key str while keeping each date under at most one key and
     * maintaining fire-count as the number of distinct dates recorded.
     */
    public final synchronized void recordUsage(long j, String str) {
        String formattedDate;
        formattedDate = formatDate(j);
        String string = ((SharedPreferences) this.delegate).getString("last-used-date", "");
        // Same day as the last recorded use: no new date is counted. If the date is already under
        // another key it is moved to str; if it is under str or under no key, nothing changes.
        if (string.equals(formattedDate)) {
            String findKeyForValue = findKeyForValue(formattedDate);
            if (findKeyForValue == null || findKeyForValue.equals(str)) {
                return;
            }
            recordDateUnderKey(str, formattedDate);
            return;
        }
        // A new day adds one date, so the count is checked before adding.
        long j2 = ((SharedPreferences) this.delegate).getLong("fire-count", 0L);
        // At most 30 dates are kept; drop the oldest one before adding a new date.
        if (j2 + 1 == 30) {
            // When the incremented count would reach 30, the smallest date is evicted first and
            // the count re-read: from 29 it drops to 28 and the write below sets it back to 29.
            removeOldestEntry();
            j2 = ((SharedPreferences) this.delegate).getLong("fire-count", 0L);
        }
        // Copies the stored set before adding, because sets returned by SharedPreferences must not
        // be modified; one commit writes the set, the new count and last-used-date together.
        HashSet hashSet = new HashSet(((SharedPreferences) this.delegate).getStringSet(str, new HashSet()));
        hashSet.add(formattedDate);
        ((SharedPreferences) this.delegate).edit().putStringSet(str, hashSet).putLong("fire-count", j2 + 1).putString("last-used-date", formattedDate).commit();
    }

    final synchronized void saveGlobalFireTime(long j) {
        ((SharedPreferences) this.delegate).edit().putLong("fire-global", j).commit();
    }

    final synchronized boolean isSameDay(long j, long j2) {
        // Compares UTC calendar dates, not elapsed time: 23:59 and 00:01 UTC on the next day are
        // two minutes apart but count as different days.
        return formatDate(j).equals(formatDate(j2));
    }

    public final synchronized boolean shouldFire(long j) {
        return tryFireGlobal(j);
    }

    final synchronized boolean tryFireGlobal(long j) {
        // The first call ever stores j and returns true, so the very first event always fires.
        if (!((SharedPreferences) this.delegate).contains("fire-global")) {
            ((SharedPreferences) this.delegate).edit().putLong("fire-global", j).commit();
            return true;
        }
        // Later calls return false on the same UTC day as the stored time; the -1 default is never
        // used because contains() was checked above.
        if (isSameDay(((SharedPreferences) this.delegate).getLong("fire-global", -1L), j)) {
            return false;
        }
        ((SharedPreferences) this.delegate).edit().putLong("fire-global", j).commit();
        return true;
    }

    public final void addRange(RangeItem rangeItem) {
        // Empty ranges are rejected with the range in the message; only non-empty ones are
        // appended.
        Preconditions2.checkArgument(!rangeItem.isEmpty(), "range must not be empty, but was %s", rangeItem);
        ((List) this.delegate).add(rangeItem);
    }

    /**
     * Joins every element of the iterable using the delegate as the separator.
     */
    public final String joinToString(Iterable iterable) {
        Iterator it = iterable.iterator();
        StringBuilder sb = new StringBuilder();
        appendJoined(sb, it);
        return sb.toString();
    }

    public final void appendJoined(StringBuilder sb, Iterator it) {
        // The separator goes only between elements: ["a", "b", "c"] with ", " becomes "a, b, c",
        // one element gets no separator and an empty iterator appends nothing.
        if (it.hasNext()) {
            sb.append(HeartBeatStore.toCharSequence(it.next()));
            while (it.hasNext()) {
                // The delegate must be a CharSequence; the cast runs only once a second element
                // exists.
                sb.append((CharSequence) this.delegate);
                sb.append(HeartBeatStore.toCharSequence(it.next()));
            }
        }
    }

    public final void appendAll(StringBuilder sb, Iterable iterable) {
        appendJoined(sb, iterable.iterator());
    }

    public final void logError(String str, Object... objArr) {
        // Level 6 is Log.ERROR; the message is formatted only if that level is loggable for the
        // fixed tag, so suppressed logs cost no formatting.
        if (Log.isLoggable("PlayCore", 6)) {
            Log.e("PlayCore", HeartBeatStore.formatLogMessage((String) this.delegate, str, objArr));
        }
    }

    public final void logErrorWithThrowable(Throwable th, String str, Object... objArr) {
        if (Log.isLoggable("PlayCore", 6)) {
            // Same level check as logError, with the throwable's stack trace attached.
            Log.e("PlayCore", HeartBeatStore.formatLogMessage((String) this.delegate, str, objArr), th);
        }
    }

    public final void logWarning(String str, Object... objArr) {
        // Level 5 is Log.WARN, checked before formatting as in logError.
        if (Log.isLoggable("PlayCore", 5)) {
            Log.w("PlayCore", HeartBeatStore.formatLogMessage((String) this.delegate, str, objArr));
        }
    }

    private static String formatLogMessage(String str, String str2, Object... objArr) {
        // Formatting happens only when arguments exist, so a message containing a stray % and no
        // arguments passes through verbatim.
        if (objArr.length > 0) {
            try {
                str2 = String.format(Locale.US, str2, objArr);
            } catch (IllegalFormatException e) {
                // A bad pattern does not throw: for "count %d" with "x" the conversion fails, an
                // error is logged and the message becomes "count %d [x]".
                Log.e("PlayCore", "Unable to format ".concat(String.valueOf(str2)), e);
                str2 = str2 + " [" + TextUtils.join(", ", objArr) + "]";
            }
        }
        // The formatted message and the delegate prefix are combined with " : " by
        // StringJoins.concat3.
        return StringJoins.concat3(str2, str, " : ");
    }

    public static long directorySize(File file) {
        // A regular file contributes its length; File.length() returns 0 for a path that does not
        // exist.
        if (!file.isDirectory()) {
            return file.length();
        }
        long j = 0;
        // listFiles() returns null on an I/O error or when the directory cannot be read; such a
        // directory then contributes 0 instead of failing the whole sum.
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (int i = 0; i < listFiles.length; i++) {
                j += directorySize(listFiles[i]);
            }
        }
        return j;
    }

    public static final CharSequence toCharSequence(Object obj) {
        // getClass() throws NullPointerException on a null element; CharSequences pass through
        // unchanged and anything else uses toString().
        obj.getClass();
        return obj instanceof CharSequence ? (CharSequence) obj : obj.toString();
    }

    public final ClientSession createSession(Context context, String str, String str2, String str3) {
        // Hands the delegate to the new session as its last argument.
        return new ClientSession(context, str, str2, str3, this.delegate);
    }

    public final String getPseudonymousId() {
        try {
            // Waits 3000 ms when isWritableNatively holds for the context and 1000 ms otherwise,
            // then joins the token's value with "NID=" via StringJoins.concat2.
            return StringJoins.concat2(((PseudonymousIdToken) ResultSource.await(new SurveyClient((Context) this.delegate, null).fetchPseudonymousIdToken(), SurveyController.isWritableNatively((Context) this.delegate) ? 3000L : 1000L, TimeUnit.MILLISECONDS)).a_2, "NID=");
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching InterruptedException cleared; this and the
            // other two failures all return an empty string.
            Thread.currentThread().interrupt();
            Log.e("SurveyPseudonymousIdProviderZwieback", "Task was interrupted while fetching Zwieback ID.", e);
            return "";
        } catch (ExecutionException e2) {
            Log.e("SurveyPseudonymousIdProviderZwieback", "Task failed while fetching Zwieback ID.", e2);
            return "";
        } catch (TimeoutException e3) {
            Log.e("SurveyPseudonymousIdProviderZwieback", "Task timed out while fetching Zwieback ID.", e3);
            return "";
        }
    }

    public final ListenableFuture handleIoFailure(IOException iOException, Fetcher fetcher) {
        // Only an IOException caused by InvalidProtocolException is retried: the fetcher runs
        // again from an already completed future holding the delegate, and an IOException from
        // that retry is mapped through ExceptionMapper with the original. Any other cause gives a
        // failed future with the original exception.
        return !(iOException.getCause() instanceof InvalidProtocolException) ? ExecutorsCompat.failedFuture(iOException) : FutureHelper.catchingAsync(fetcher.fetch(ExecutorsCompat.immediateFuture(this.delegate)), IOException.class, new ExceptionMapper(iOException, 0), DirectExecutor.INSTANCE);
    }

    public final String getToken(Context context, Account account, String str) throws IOException, AuthException {
        Bundle bundle = new Bundle();
        AuthFlags flags = AuthFlags.INSTANCE;
        // When the restriction flag is on, only the two listed account types are accepted; any
        // other type fails before any token work.
        if (flags.current().restrictAccountTypes() && !account.type.equals("com.google") && !account.type.equals("com.google.work")) {
            throw new IllegalArgumentException("Account type " + account.type + " is not supported.");
        }
        String packageName = context.getPackageName();
        Object client = this.delegate;
        // The auth-client path runs only when the flag is on and this package is not excluded.
        // Otherwise the call goes straight to AuthTokenHelper.getToken at the end.
        if (flags.current().useAuthClient() && !flags.current().excludedPackages().packages.contains(packageName)) {
            // Falls back to GoogleAuthUtil when the auth client API is not available.
            availabilityCheck:
            {
                // Sends message 2 with the availability request to the manager's handler and
                // blocks on the continued task; success leaves the labelled block and continues on
                // the client path below.
                Exception failure;
                try {
                    NoApiOptions noOptions = NoApiOptions.INSTANCE;
                    ApiComponent[] components = new ApiComponent[0];
                    List list = new ArrayList<>(1);
                    list.add(client);
                    list.addAll(Arrays.asList(components));
                    ApiManager manager;
                    synchronized (ApiManager.LOCK) {
                        // Throws if ApiManager was never initialised, as the context-only
                        // constructor of this class does first.
                        Checks.checkNotNull(ApiManager.instance, "Must guarantee manager is non-null before using getInstance");
                        manager = ApiManager.instance;
                    }
                    AvailabilityRequest availabilityRequest = new AvailabilityRequest(list);
                    Handler handler = manager.handler;
                    handler.sendMessage(handler.obtainMessage(2, availabilityRequest));
                    Object availabilityTask = availabilityRequest.completionSource.delegate;
                    AvailabilityContinuation continuation = new AvailabilityContinuation(0);
                    Executor executor = TaskExecutors.IMMEDIATE;
                    ResultSource.await(((ResultSource) availabilityTask).continueWith(executor, continuation));
                    break availabilityCheck;
                } catch (ExecutionException e) {
                    failure = e;
                } catch (InterruptedException e) {
                    failure = e;
                }
                // On either failure the interrupt flag is restored if needed, the fallback is
                // logged and the token comes from AuthTokenHelper directly.
                if (failure instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
                (LoggerProvider.LOGGER.atInfo().with(LogTags.TAG, 343))
                        .withInjectedLogSite("com/google/android/gms/auth/aang/migration/MigrationUtils",
                        "shouldUseGoogleAuthClientForGetToken1p", 124, "MigrationUtils.java")
                        .log("Using GoogleAuthUtil for getToken for 1p app: %s", packageName);
                String packageNameKey = AuthConstants.PACKAGE_NAME_KEY;
                return AuthTokenHelper.getToken(context, account, str, bundle);
            }
            (LoggerProvider.LOGGER.atInfo().with(LogTags.TAG, 343))
                    .withInjectedLogSite("com/google/android/gms/auth/aang/migration/MigrationUtils",
                    "shouldUseGoogleAuthClientForGetToken1p", 127, "MigrationUtils.java")
                    .log("Using GoogleAuthClient for getToken for 1p app: %s", packageName);
            try {
                String name = account.name;
                String packageNameKey = AuthConstants.PACKAGE_NAME_KEY;
                // Rejects an empty account name and calls from the main thread before any blocking
                // work.
                Checks.checkNotEmpty(name, "accountName must be provided");
                ClickListenerBase.checkNotOnMainThread("Calling this from your main thread can lead to deadlock");
                AuthTokenHelper.setTimeout(context, 8400000);
                Bundle accountIdOptions = new Bundle();
                // Fetches the account id token through the helper first; an empty result aborts
                // with IOException before the client path goes on.
                if (TextUtils.isEmpty(AuthTokenHelper.getToken(context, new Account(name, "com.google"), "^^_account_id_^^", accountIdOptions))) {
                    throw new IOException("Could not fetch gaia id for account.");
                }
                Object accountsClient = this.delegate;
                GoogleAccount googleAccount;
                try {
                    AccountsRequestBuilder accountsRequestBuilder = GetAccountsRequest.a();
                    accountsRequestBuilder.includeAll();
                    GetAccountsRequest accountsRequest = accountsRequestBuilder.build();
                    // Lists all accounts and picks the first whose name matches account.name;
                    // googleAccount stays null if the loop runs out.
                    Iterator iterator = ((GetAccountsResponse) ResultSource.await(((AccountsClient) accountsClient).getAccounts(accountsRequest))).a.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            googleAccount = null;
                            break;
                        }
                        googleAccount = (GoogleAccount) iterator.next();
                    } while (!googleAccount.c.equals(account.name));
                } catch (ExecutionException e) {
                    String message = "Account not found: ".concat(String.valueOf(account.name));
                    throw new IOException(message, e);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new IOException("Fetching accounts was interrupted", e);
                }
                if (googleAccount == null) {
                    String message = "Account not found: ".concat(String.valueOf(account.name));
                    throw new IOException(message);
                }
                // setProperties is a bitmask checked further down against 31: bits 2 and 16 are
                // set directly here, and the remaining bits, named in that check, are expected
                // from the three setter calls.
                TokenRequestBuilder builder = new TokenRequestBuilder();
                builder.setProperties |= 2;
                builder.setDelegationType(0);
                builder.setSuppressProgressScreen(false);
                builder.setUseNewExceptions(false);
                builder.clientVersion = 1;
                builder.setProperties |= 0x10;
                builder.account = googleAccount;
                builder.setUseNewExceptions(true);
                // The scope prefix selects the token type: "oauth2:email profile" parses "email
                // profile" as OAuth2 scopes; "audience:server:client_id:" is 26 characters, so
                // substring(26) keeps only the client id; a string with no known prefix is parsed
                // whole as client-login scopes.
                if (str.startsWith("oauth2:")) {
                    builder.oauth2Scopes = ScopeParser.parse(str.replaceFirst("^oauth2:", ""));
                } else if (str.startsWith("weblogin:")) {
                    builder.webLoginUrls = ScopeParser.parse(str.replaceFirst("^weblogin:", ""));
                } else if (str.startsWith("audience:server:client_id:")) {
                    builder.oauth2TokenIdScopes = ScopeParser.parse(str.substring(26));
                } else {
                    builder.clientLoginScopes = ScopeParser.parse(str);
                }
                // A delegatee id and its delegation type are copied together from the bundle; the
                // checks below reject either one without the other.
                String delegateeId = bundle.getString("delegatee_user_id");
                if (delegateeId != null) {
                    int delegation = bundle.getInt("delegation_type", 0);
                    builder.delegateeUserId = delegateeId;
                    builder.setDelegationType(delegation);
                }
                String callerPackage = bundle.getString(AuthConstants.PACKAGE_NAME_KEY);
                if (callerPackage != null) {
                    builder.callerPackageName = callerPackage;
                }
                builder.setSuppressProgressScreen(bundle.getBoolean("suppressProgressScreen"));
                Network networkToUse = (Network) bundle.getParcelable("networkToUse");
                if (networkToUse != null) {
                    builder.network = networkToUse;
                }
                // Validation mirrors the request's rules: an account is set, exactly one token
                // type list is non-null, and delegation id and type are either both set or both
                // absent.
                if (builder.account == null) {
                    throw new IllegalArgumentException("#setAccount or #setObfuscatedGaiaId must be called.");
                }
                List scopes = builder.oauth2Scopes;
                if (scopes == null && builder.webLoginUrls == null && builder.clientLoginScopes == null && builder.oauth2TokenIdScopes == null) {
                    throw new IllegalArgumentException("A token type must be specified.");
                }
                int tokenTypes;
                // Counts non-null token type lists; with the prefix parsing above exactly one is
                // set, so the zero and more-than-one errors guard other builders.
                if (scopes != null) {
                    tokenTypes = 1;
                } else {
                    tokenTypes = 0;
                }
                if (builder.webLoginUrls != null) {
                    tokenTypes++;
                }
                if (builder.clientLoginScopes != null) {
                    tokenTypes++;
                }
                if (builder.oauth2TokenIdScopes != null) {
                    tokenTypes++;
                }
                if (tokenTypes == 0) {
                    throw new IllegalArgumentException("No auth token type specified. Please specify exactly one type of auth token.");
                }
                if (tokenTypes > 1) {
                    throw new IllegalArgumentException("GetTokenRequest supports only one token type per request. Please call only one of setOauth2Scopes(), setWebLoginUrls(), setClientLoginScopes(), setOauth2TokenIdScopes()");
                }
                if (builder.delegateeUserId != null && builder.getDelegationType() == 0) {
                    throw new IllegalArgumentException("Please provide a delegation type for the user id.");
                }
                if (builder.getDelegationType() == 1 && builder.delegateeUserId == null) {
                    throw new IllegalArgumentException("Please provide a delegatee user ID.");
                }
                // Every required property sets one bit; all five give 31.
                if (builder.setProperties != 31) {
                    StringBuilder missing = new StringBuilder();
                    if ((builder.setProperties & 1) == 0) {
                        missing.append(" delegationType");
                    }
                    if ((builder.setProperties & 2) == 0) {
                        missing.append(" handleNotification");
                    }
                    if ((builder.setProperties & 4) == 0) {
                        missing.append(" suppressProgressScreen");
                    }
                    if ((builder.setProperties & 8) == 0) {
                        missing.append(" useNewExceptions");
                    }
                    if ((builder.setProperties & 0x10) == 0) {
                        missing.append(" clientVersion");
                    }
                    String message = "Missing required properties:".concat(missing.toString());
                    throw new IllegalStateException(message);
                }
                GoogleAccount requestAccount = builder.account;
                List oauth2Scopes = builder.oauth2Scopes;
                List webLoginUrls = builder.webLoginUrls;
                List clientLoginScopes = builder.clientLoginScopes;
                List tokenIdScopes = builder.oauth2TokenIdScopes;
                int delegationType = builder.delegationType;
                String delegateeUserId = builder.delegateeUserId;
                String callerPackageName = builder.callerPackageName;
                boolean suppressProgressScreen = builder.suppressProgressScreen;
                Network network = builder.network;
                boolean useNewExceptions = builder.useNewExceptions;
                int clientVersion = builder.clientVersion;
                // The builder's fields are copied out and passed positionally, with null and false
                // for the two slots this path never fills.
                GetTokenRequest request = new GetTokenRequest(requestAccount, null, oauth2Scopes, webLoginUrls, clientLoginScopes, tokenIdScopes, delegationType, delegateeUserId, false, null, callerPackageName, suppressProgressScreen, network, useNewExceptions, clientVersion);
                Object apiClient = this.delegate;
                RemoteCallBuilder callBuilder = new RemoteCallBuilder();
                callBuilder.features = new Feature[]{new Feature()};
                callBuilder.call = new GetTokenCall(apiClient, request, 2);
                // The call carries one Feature and a fixed method key; the response's token string
                // is returned once the read completes.
                callBuilder.methodKey = 1680;
                RemoteCall remoteCall = callBuilder.build();
                return ((GetTokenResponse) ResultSource.await(((SurveyClient) apiClient).doRead(remoteCall))).a;
            } catch (ExecutionException e) {
                if (e.getCause() instanceof UserRecoverableAuthException) {
                    throw (UserRecoverableAuthException) e.getCause();
                }
                if (e.getCause() instanceof RecoverableStatusException) {
                    String message = e.getCause().getMessage();
                    // A recoverable status must carry a resolution before it is turned into
                    // UserRecoverableAuthException.
                    Checks.requireNotNull(((RecoverableStatusException) e.getCause()).status.resolution);
                    throw new UserRecoverableAuthException(message);
                }
                if (e.getCause() instanceof AuthException) {
                    throw (AuthException) e.getCause();
                }
                if (e.getCause() instanceof AuthClientException) {
                    String message = e.getCause().getMessage();
                    Throwable cause = e.getCause();
                    throw new AuthException(message, cause);
                }
                if (e.getCause() instanceof IOException) {
                    throw (IOException) e.getCause();
                }
                if (e.getCause() instanceof AuthStateException) {
                    throw (AuthStateException) e.getCause();
                }
                throw new AuthException("Unexpected exception while fetching token.", e);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and reports the interruption as a plain IOException.
                Thread.currentThread().interrupt();
                throw new IOException();
            }
        }
        (LoggerProvider.LOGGER.atInfo().with(LogTags.TAG, 343))
                .withInjectedLogSite("com/google/android/gms/auth/aang/migration/MigrationUtils",
                "shouldUseGoogleAuthClientForGetToken1p", 115, "MigrationUtils.java")
                .log("Using GoogleAuthUtil for getToken for 1p app: %s", packageName);
        String packageNameKey = AuthConstants.PACKAGE_NAME_KEY;
        // The path taken when the client flag is off or the package is excluded.
        return AuthTokenHelper.getToken(context, account, str, bundle);
    }

    public final InputStream openInputStream(Uri uri, UriAccessMode uriAccessMode) throws java.io.FileNotFoundException {
        // Opening and checking the URI happen in UriValidator, using the delegate context.
        return UriValidator.openStream((Context) this.delegate, uri, uriAccessMode);
    }

    public final void applyErrorStyle(TextInputLayout textInputLayout) {
        // The three colours come from context colour resources; applyNormalStyle sets the same
        // three targets, passing 0 where this passes a resource colour.
        Context context = (Context) this.delegate;
        textInputLayout.j(context.getColor(2131102476));
        textInputLayout.k(context.getColor(2131099806));
        textInputLayout.c.setHintTextColor(context.getColor(2131099807));
    }

    public final void applyErrorStyleWithTint(TextInputLayout textInputLayout) {
        applyErrorStyle(textInputLayout);
        // Index 0 of getCompoundDrawables() is the left drawable; nothing is tinted when none is
        // set.
        Drawable drawable = textInputLayout.c.getCompoundDrawables()[0];
        if (drawable != null) {
            drawable.setTint(((Context) this.delegate).getColor(2131099807));
        }
    }

    public final void applyNormalStyle(TextInputLayout textInputLayout) {
        Context context = (Context) this.delegate;
        textInputLayout.j(context.getColor(2131099691));
        textInputLayout.k(0);
        textInputLayout.c.setHintTextColor(context.getColor(2131099698));
    }

    public final void fadeIn(View view, AnimatorListenerAdapter animatorListenerAdapter) {
        // Alpha is set to 0 before the view becomes visible, so it never shows at full opacity
        // before the fade starts.
        view.setAlpha(0.0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1.0f).setDuration(((Context) this.delegate).getResources().getInteger(R.integer.progress_screen_fade_duration_ms)).setListener(animatorListenerAdapter).start();
    }

    public final void fadeOut(View view, AnimatorListenerAdapter animatorListenerAdapter) {
        // Only animates alpha to 0; visibility is left unchanged here.
        view.animate().alpha(0.0f).setDuration(((Context) this.delegate).getResources().getInteger(R.integer.progress_screen_fade_duration_ms)).setListener(animatorListenerAdapter).start();
    }

    public final void pulseBackground(View view) {
        Context context = (Context) this.delegate;
        int[] iArr = new int[2];
        // Animates from the theme's window background to the accent colour at alpha 127, about
        // half opacity.
        iArr[0] = resolveThemeAttribute(context, android.R.attr.windowBackground);
        int accentColor = resolveThemeAttribute(context, android.R.attr.colorAccent);
        iArr[1] = Color.argb(127, Color.red(accentColor), Color.green(accentColor), Color.blue(accentColor));
        ObjectAnimator duration = ObjectAnimator.ofInt(view, "backgroundColor", iArr).setDuration(context.getResources().getInteger(R.integer.progress_screen_pulse_duration_ms));
        // ArgbEvaluator blends each colour channel separately; ofInt's default integer
        // interpolation on packed colours would pass through unrelated hues.
        duration.setEvaluator(new ArgbEvaluator());
        // Repeat count 4 with mode 2 (REVERSE) gives five passes, forward, back, forward, back,
        // forward, so it finishes on the half-transparent accent colour.
        duration.setRepeatCount(4);
        duration.setRepeatMode(2);
        duration.addListener(new BackgroundAnimatorListener(this, view, 0));
        duration.start();
    }

    public final void updateWidgetSizes(Context context, AppWidgetManager appWidgetManager, int i) {
        context.getClass();
        appWidgetManager.getClass();
        DispatchFunction dispatchFunction = new DispatchFunction(this, context, 9);
        Resources resources = context.getResources();
        Bundle appWidgetOptions = appWidgetManager.getAppWidgetOptions(i);
        appWidgetOptions.getClass();
        ArrayList parcelableArrayList;
        // The per-size list in the widget options is read only on API 31 and later.
        if (Build.VERSION.SDK_INT >= 31) {
            parcelableArrayList = appWidgetOptions.getParcelableArrayList("appWidgetSizes");
        } else {
            parcelableArrayList = null;
        }
        RemoteViews remoteViews;
        // Each reported size maps to its own RemoteViews, built by the dispatch function from
        // rounded dimensions; 110.6 by 40.2 becomes 111 by 40. LinkedHashMap keeps the reported
        // order and the capacity is at least 16.
        if (Build.VERSION.SDK_INT >= 31 && parcelableArrayList != null && !parcelableArrayList.isEmpty()) {
            Map viewsBySize = new LinkedHashMap<>(Math.max(TeresaProtos.mapCapacity(parcelableArrayList.size()), 16));
            Iterator iterator = parcelableArrayList.iterator();
            while (iterator.hasNext()) {
                Object sizeItem = iterator.next();
                SizeF size = (SizeF) sizeItem;
                size.getWidth();
                size.getHeight();
                size.getClass();
                viewsBySize.put(sizeItem, dispatchFunction.apply(new WidgetSize(Math.round(size.getWidth()), Math.round(size.getHeight()))));
            }
            remoteViews = new RemoteViews(viewsBySize);
        } else {
            resources.getClass();
            // Older platforms or an empty size list get a portrait and landscape pair; the
            // two-argument RemoteViews constructor takes landscape first, then portrait.
            Object portraitViews = dispatchFunction.apply(WidgetSize.fromOptions(appWidgetOptions, true));
            Object landscapeViews = dispatchFunction.apply(WidgetSize.fromOptions(appWidgetOptions, false));
            remoteViews = new RemoteViews((RemoteViews) landscapeViews, (RemoteViews) portraitViews);
        }
        appWidgetManager.updateAppWidget(i, remoteViews);
    }

    public static final void setClickAndVisibility(RemoteViews remoteViews, int i, int i2, PendingIntent pendingIntent) {
        // A null intent hides both views (8 is GONE) and a non-null one shows them (0 is VISIBLE),
        // keeping the clickable view and its companion in step.
        int i3 = pendingIntent != null ? 0 : 8;
        remoteViews.setOnClickPendingIntent(i, pendingIntent);
        remoteViews.setViewVisibility(i, i3);
        remoteViews.setViewVisibility(i2, i3);
    }

    public final void setException(Exception exc) {
        ((ResultFutureImpl) this.delegate).setException(exc);
    }

    public final void setResult(Object obj) {
        ((ResultFutureImpl) this.delegate).setResult(obj);
    }

    public final boolean trySetException(Exception exc) {
        // Rejects a null exception with a message before it reaches the future; the return value
        // reports whether this call completed it.
        Checks.checkNotNull(exc, "Exception must not be null");
        return ((ResultFutureImpl) this.delegate).trySetException(exc);
    }

    public final void trySetResult(Object obj) {
        ((ResultFutureImpl) this.delegate).trySetResult(obj);
    }

    public final Account[] getAccounts2() {
        Account[] accounts;
        // The span is closed on both paths; if closing fails after getAccounts threw, that failure
        // is added as suppressed and the original throwable is rethrown.
        FileSpan span = FileSpan.begin("AccountManager.getAccounts");
        try {
            accounts = ((AccountManager) this.delegate).getAccounts();
        } catch (Throwable th) {
            try {
                span.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        span.close();
        return accounts;
    }

    public final ApplicationInfo getApplicationInfo2(String str, int i) throws PackageManager.NameNotFoundException {
        // Looks up through the delegate context's PackageManager; an unknown package throws
        // NameNotFoundException.
        return ((Context) this.delegate).getPackageManager().getApplicationInfo(str, i);
    }

    public final PackageInfo getPackageInfo2(String str, int i) throws PackageManager.NameNotFoundException {
        return ((Context) this.delegate).getPackageManager().getPackageInfo(str, i);
    }

    public final void throwUnsupported() {
        if (VduHelperService.isSocBeforeP25()) {
            SettingsFragment settingsFragment = (SettingsFragment) this.delegate;
            settingsFragment.setPrivilegedDebuggingVisible(true);
            settingsFragment.updatePrivilegedDebuggingPreferences(true);
            throw null;
        }
        SettingsFragment settingsFragment = (SettingsFragment) this.delegate;
        settingsFragment.setPrivilegedDebuggingVisible(true);
        settingsFragment.updatePrivilegedDebuggingPreferences(true);
        throw null;
    }

    public static final ValueAnimator createBackgroundAnimator(View view, int i, int i2) {
        // Blends the two colours channel by channel; the returned animator is not started, so the
        // caller sets duration and starts it.
        ValueAnimator ofObject = ValueAnimator.ofObject(new ArgbEvaluator(), Integer.valueOf(i), Integer.valueOf(i2));
        ofObject.addUpdateListener(new AnimatorUpdater(view, 2));
        return ofObject;
    }

    public static final void applyIconVariantA(Activity activity, ImageView imageView) {
        imageView.setImageDrawable(activity.getDrawable(R.drawable.resume_icon_variant_a));
        imageView.setContentDescription(activity.getString(R.string.settings_button_text_with_family_name_icon_a));
    }

    public static final void applyIconVariantB(Activity activity, ImageView imageView) {
        imageView.setImageDrawable(activity.getDrawable(R.drawable.resume_icon_variant_b));
        imageView.setContentDescription(activity.getString(R.string.settings_button_text_with_family_name_icon_b));
    }

    public static int getWindowBackgroundColor(Context context) {
        // Returns the resolved windowBackground data, or 0 when the context is null.
        return resolveThemeAttribute(context, android.R.attr.windowBackground);
    }

    public static boolean isAppDirUri(Uri uri) {
        // Null-safe, and the scheme match is case-sensitive: "APPDIR" does not match.
        return uri != null && "appdir".equals(uri.getScheme());
    }

    public static HeartBeatStore fromAccountManager(Context context) {
        // Wraps the platform AccountManager for getAccounts2.
        return new HeartBeatStore(AccountManager.get(context), null);
    }

    public static final boolean isConfigured(WidgetIntents configChecker, Context context) {
        // True only when all four actions resolve to non-null; the first is asked of the instance,
        // the other three through static calls.
        return (configChecker.firstAction(context) == null || WidgetIntents.secondAction(context) == null || WidgetIntents.thirdAction(context) == null || WidgetIntents.fourthAction(context) == null) ? false : true;
    }

    private final synchronized void recordDateUnderKey(String str, String str2) {
        // Moves the date: it leaves the set that currently holds it before being added under str,
        // so one date does not sit under two keys.
        removeValueFromSets(str2);
        HashSet hashSet = new HashSet();
        Set stringSet = ((SharedPreferences) this.delegate).getStringSet(str, hashSet);
        HashSet updated = new HashSet(stringSet);
        updated.add(str2);
        ((SharedPreferences) this.delegate).edit().putStringSet(str, updated).commit();
    }

    private static final int resolveThemeAttribute(Context context, int i) {
        // A null context yields 0; resolveRefs=true follows references so the data holds the final
        // resolved value.
        if (context != null) {
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(i, typedValue, true);
            return typedValue.data;
        }
        return 0;
    }

    private final synchronized void removeValueFromSets(String str) {
        // Only the first key found holding the value is changed; with none, nothing is written.
        String findKeyForValue = findKeyForValue(str);
        if (findKeyForValue == null) {
            return;
        }
        HashSet hashSet = new HashSet(((SharedPreferences) this.delegate).getStringSet(findKeyForValue, new HashSet()));
        hashSet.remove(str);
        // A set left empty loses its key entirely, so no empty set entries accumulate; fire-count
        // is not changed here.
        if (hashSet.isEmpty()) {
            ((SharedPreferences) this.delegate).edit().remove(findKeyForValue).commit();
        } else {
            ((SharedPreferences) this.delegate).edit().putStringSet(findKeyForValue, hashSet).commit();
        }
    }

    private final synchronized String findKeyForValue(String str) {
        // Scans only set-valued entries and returns the key of the first set containing the
        // string, or null when no set does.
        for (Map.Entry entry : ((SharedPreferences) this.delegate).getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                Iterator it = ((Set) entry.getValue()).iterator();
                while (it.hasNext()) {
                    if (str.equals(it.next())) {
                        return (String) entry.getKey();
                    }
                }
            }
        }
        return null;
    }

    private final synchronized void removeOldestEntry() {
        long j = ((SharedPreferences) this.delegate).getLong("fire-count", 0L);
        String str2 = null;
        String str3 = "";
        // Finds the smallest date string across all sets; since dates are yyyy-MM-dd, that is the
        // oldest day.
        for (Map.Entry entry : ((SharedPreferences) this.delegate).getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                Iterator it = ((Set) entry.getValue()).iterator();
                while (it.hasNext()) {
                    String str4 = (String) it.next();
                    if (str2 == null || str2.compareTo(str4) > 0) {
                        str2 = str4;
                        str3 = (String) entry.getKey();
                    }
                }
            }
        }
        // Removes that date and decrements fire-count in one commit; unlike removeValueFromSets,
        // the key is kept even when its set becomes empty.
        HashSet hashSet = new HashSet(((SharedPreferences) this.delegate).getStringSet(str3, new HashSet()));
        hashSet.remove(str2);
        ((SharedPreferences) this.delegate).edit().putStringSet(str3, hashSet).putLong("fire-count", j + (-1)).commit();
    }

    public final void completeAuthRequest(AuthResponse authResponse, Callbacks callbacks, Session session) {
        // Any response marked as an error or carrying an error message takes the failure path; the
        // status is 17012 for a marked error and otherwise derived from the message.
        if (authResponse.isError || !TextUtils.isEmpty(authResponse.errorMessage)) {
            Detail detail = authResponse.detail();
            String str = authResponse.linkedEmail;
            String str2 = authResponse.linkedIdToken;
            Status status = authResponse.isError ? new Status(17012) : AuthErrors.statusFromMessage(authResponse.errorMessage);
            ResultHolder resultHolder = new ResultHolder(status, detail);
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                CallbackTarget target = callbacks.target;
                Object obj2 = resultHolder.second;
                Object obj = resultHolder.first;
                AuthOperation authOperation = ((CallbackWrapper) target).operation;
                // The operation gets the status and credential first, then the failure listener if
                // any, then deliverFailure.
                authOperation.setStatus((Status) obj);
                authOperation.credential = (CredentialData) obj2;
                FailureListener failureListener = authOperation.failureListener;
                if (failureListener != null) {
                    failureListener.onFailure(new StatusException((Status) obj));
                }
                authOperation.deliverFailure((Status) obj);
                return;
            } catch (RemoteException e) {
                callbacks.logger.e("RemoteException when sending failure result with credential", e);
                return;
            }
        }
        // On success the tokens are wrapped with type "Bearer" and the current time, and the
        // access token is used for a follow-up account-info request.
        TokenInfo tokenInfo = new TokenInfo(authResponse.idToken, authResponse.accessToken, Long.valueOf(authResponse.expiresIn), "Bearer", Long.valueOf(System.currentTimeMillis()));
        String str3 = authResponse.displayName;
        String str4 = authResponse.email;
        Boolean bool = authResponse.isNewUser;
        Detail detail2 = authResponse.detail();
        String str5 = tokenInfo.accessToken;
        AccountInfoRequest accountInfoRequest = new AccountInfoRequest(str5);
        AccountInfoCallback accountInfoCallback = new AccountInfoCallback(session, str4, str3, bool, detail2, callbacks, tokenInfo);
        ClientHolder clientHolder = (ClientHolder) this.delegate;
        ResultHolder resultHolder2 = clientHolder.requestHelper;
        // The request goes to the "/getAccountInfo" endpoint built with the client's API config;
        // the callback carries session, profile fields and token info for when the response
        // arrives.
        ExecutorsCompat.sendRequest(resultHolder2.buildUrl("/getAccountInfo", clientHolder.apiConfig), accountInfoRequest, accountInfoCallback, AccountInfoResponse.class, (Transport) resultHolder2.second);
    }

    public final List getMergedList() {
        // Returns profiles first, then tokens, in one new list; a missing profile list gives an
        // empty list rather than null.
        ProfileList profileList = ((AuthContext) this.delegate).profileList;
        if (profileList != null) {
            ArrayList arrayList = new ArrayList();
            Iterator it = profileList.profiles.iterator();
            while (it.hasNext()) {
                arrayList.add((ProfileItem) it.next());
            }
            Iterator it2 = profileList.tokens.iterator();
            while (it2.hasNext()) {
                arrayList.add((TokenItem) it2.next());
            }
            return arrayList;
        }
        return new ArrayList();
    }

    public final int getBlockSize() {
        // The ByteBlob's length, which equals i for withRandomBytes.
        return ((ByteBlob) this.delegate).size();
    }

    public final byte[] getBytes() {
        return ((ByteBlob) this.delegate).toByteArray();
    }

    public final int getMacLength2() throws NoSuchAlgorithmException {
        // Output length of the named MAC, e.g. 32 bytes for HmacSHA256; an unknown name throws
        // NoSuchAlgorithmException.
        return Mac.getInstance((String) this.delegate).getMacLength();
    }

    /** Maps the MAC algorithm name to its HPKE KDF identifier. */
    public final byte[] getHpkeKdfId() throws GeneralSecurityException {
        String str = (String) this.delegate;
        // hashCode only narrows the choice and equals() confirms it; names are case-sensitive, so
        // "HmacSHA256" is not accepted and reaches the exception.
        int hashCode = str.hashCode();
        if (hashCode != 984523022) {
            if (hashCode != 984524074) {
                if (hashCode == 984525777 && str.equals("HmacSha512")) {
                    return HpkeConstants.HKDF_SHA512_ID;
                }
            } else if (str.equals("HmacSha384")) {
                return HpkeConstants.HKDF_SHA384_ID;
            }
        } else if (str.equals("HmacSha256")) {
            return HpkeConstants.HKDF_SHA256_ID;
        }
        throw new GeneralSecurityException("Could not determine HPKE KDF ID");
    }

    public final byte[] deriveSharedSecret(byte[] bArr, byte[] bArr2, byte[] bArr3, int i) throws GeneralSecurityException {
        // Extracts with no salt over input labelled "eae_prk" and the suite id, then expands with
        // info labelled "shared_secret" and the context to i bytes.
        return hkdfExpand(hkdfExtract(HpkeConstants.labeledIkm("eae_prk", bArr, bArr3), null), HpkeConstants.labeledInfo("shared_secret", bArr2, bArr3, i), i);
    }

    public final byte[] labeledExpand(byte[] bArr, byte[] bArr2, String str, byte[] bArr3, int i) throws GeneralSecurityException {
        // Expands the key bArr with labelled info built from the label, context, suite id and
        // length i.
        return hkdfExpand(bArr, HpkeConstants.labeledInfo(str, bArr2, bArr3, i), i);
    }

    public final byte[] labeledExtract(byte[] bArr, byte[] bArr2, String str, byte[] bArr3) throws GeneralSecurityException {
        // Uses bArr as the salt and the labelled input as the extract message.
        return hkdfExtract(HpkeConstants.labeledIkm(str, bArr2, bArr3), bArr);
    }

    /** HKDF extract step; an empty or missing salt is replaced by zero bytes of the MAC length. */
    private final byte[] hkdfExtract(byte[] bArr, byte[] bArr2) throws GeneralSecurityException {
        MacEngineFactory factory = MacEngineFactory.MAC;
        String algorithm = (String) this.delegate;
        Mac mac = (Mac) factory.getInstance(algorithm);
        // The salt keys the MAC and the input keying material is the message.
        if (bArr2 != null && bArr2.length != 0) {
            mac.init(new SecretKeySpec(bArr2, algorithm));
        } else {
            mac.init(new SecretKeySpec(new byte[mac.getMacLength()], algorithm));
        }
        return mac.doFinal(bArr);
    }

    /** HKDF expand step producing {@code i} bytes of output. */
    private final byte[] hkdfExpand(byte[] bArr, byte[] bArr2, int i) throws GeneralSecurityException {
        MacEngineFactory factory = MacEngineFactory.MAC;
        String algorithm = (String) this.delegate;
        Mac mac = (Mac) factory.getInstance(algorithm);
        // Output is capped at 255 MAC blocks because the block counter is one byte: with a 32-byte
        // MAC at most 8160 bytes.
        if (i > mac.getMacLength() * 255) {
            throw new GeneralSecurityException("size too large");
        }
        byte[] bArr3 = new byte[i];
        mac.init(new SecretKeySpec(bArr, algorithm));
        byte[] bArr4 = new byte[0];
        int i2 = 1;
        int i3 = 0;
        // Each block is MAC(previous block, info, counter), with an empty previous block and
        // counter 1 first.
        while (true) {
            mac.update(bArr4);
            mac.update(bArr2);
            mac.update((byte) i2);
            bArr4 = mac.doFinal();
            int length = bArr4.length;
            int end = i3 + length;
            // Full blocks are copied until one would reach or pass i; that block is copied only in
            // part. For i = 40 with a 32-byte MAC: block one fills 0 to 31, block two ends at 64,
            // so 8 bytes are taken; i = 0 returns an empty array.
            if (end >= i) {
                break;
            }
            System.arraycopy(bArr4, 0, bArr3, i3, length);
            i2++;
            i3 = end;
        }
        System.arraycopy(bArr4, 0, bArr3, i3, i - i3);
        return bArr3;
    }

    public final boolean isFlagSet() {
        // Reads the flag, false since construction unless changed elsewhere.
        return ((AtomicBoolean) this.delegate).get();
    }

    public final synchronized KeysetWrapper toKeyset() throws GeneralSecurityException {
        // Builds the message from the builder held since fromKeyset and wraps it as a keyset.
        return KeysetWrapper.fromMessage((ProtoPayload) ((ProtoBuilder) this.delegate).build());
    }
}

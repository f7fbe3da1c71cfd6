/*
 * Acts as a Callable whose call() dispatches on taskType and reads three untyped slots, first,
 * second and third. Which slot holds what depends on the constructor used. Type 0 builds an
 * Attachment from a saved file. Type 1 copies a work-database list into a caller-supplied list and
 * returns a keyed lookup. Type 2 runs a storage rename. Type 3 merges three account sources into a
 * frozen list. Any other type starts a TaskRunnable4 asynchronously.
 */
package unnamed;

import android.accounts.Account;
import android.net.Uri;
import android.text.TextUtils;

import androidx.work.impl.WorkDatabase;

import com.google.android.gms.common.Feature;
import com.google.android.gms.mobstore.RenameRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public final class ScreenCaptureTask implements Callable {
        /**
         * Values 0 to 3 select a specific branch, and every other value falls to the default
         * branch.
         */
        private final int taskType;
        /**
         * The constructors fill these slots in different orders, so a slot's meaning is fixed only
         * by the constructor and taskType used together.
         */
        public final Object first;
        public final Object second;
        public final Object third;
    

    /**
     * submitCapture uses this with type 0: first is the file util, second the content URI and
     * third the output file, matching the casts in case 0.
     */
    public ScreenCaptureTask(BugReportFileUtil fileUtil, Uri fileUri, File outputFile, int taskType) {
        this.taskType = taskType;
        this.first = fileUtil;
        this.second = fileUri;
        this.third = outputFile;
    }

    /**
     * For case 2: second is the rename source and first the rename target, while third holds the
     * client provider.
     */
    public ScreenCaptureTask(StorageClientProvider taskRunnable, Uri uri, Uri uri2, int taskType) {
        this.taskType = taskType;
        this.third = taskRunnable;
        this.second = uri;
        this.first = uri2;
    }

    /**
     * Here obj goes to second, obj2 to third and obj3 to first. For case 1 that means a
     * WorkProcessor, the ArrayList to fill, and the String key.
     */
    public ScreenCaptureTask(Object obj, Object obj2, Object obj3, int taskType) {
        this.taskType = taskType;
        this.second = obj;
        this.third = obj2;
        this.first = obj3;
    }

    /**
     * The argument order maps onto case 3's reads: second is read as device accounts, first as g1
     * accounts and third as owners.
     */
    public ScreenCaptureTask(ListenableFuture accountsFuture, ListenableFuture groupsFuture, ListenableFuture membershipsFuture, int taskType) {
        this.taskType = taskType;
        this.second = accountsFuture;
        this.first = groupsFuture;
        this.third = membershipsFuture;
    }

    @Override
    public final Object call() throws InterruptedException, ExecutionException, NoAccountDataException {
        switch (this.taskType) {
            case 0 :
                LoggerFactory loggerFactory = ScreenCaptureUtils.logger;
                Uri uri = (Uri) this.second;
                Uri uri2 = uri;
                BugReportFileUtil bugReportFileUtil = (BugReportFileUtil) this.first;
                String fileNameFromUri = bugReportFileUtil.getFileNameFromUri(uri2);
                // An empty or null name makes the task's future resolve to null instead of an
                // Attachment.
                if (TextUtils.isEmpty(fileNameFromUri)) {
                    (ScreenCaptureUtils.logger.atWarning()).withLogSite("com/google/android/apps/betterbug/screencapture/ScreenCaptureUtils", "getAttachmentFromFileAndUri", 98, "ScreenCaptureUtils.java").log("getAttachmentFromFileAndUri: filename is empty");
                    return null;
                }
                MessageBuilder builder = Attachment.defaultInstance.newBuilder();
                // Before each field write the builder's instance is checked for mutability and
                // copied first if needed; the same guard repeats before every assignment below.
                if (!builder.instance.isMutable()) {
                    builder.copyOnWrite();
                }
                Attachment attachment = (Attachment) builder.instance;
                // getClass() on a null reference throws NullPointerException, so this rejects a
                // null name before it is stored.
                fileNameFromUri.getClass();
                attachment.fileName = fileNameFromUri;
                long fileSize = bugReportFileUtil.getFileSize(uri2);
                if (!builder.instance.isMutable()) {
                    builder.copyOnWrite();
                }
                ((Attachment) builder.instance).fileSize = fileSize;
                String mimeType = bugReportFileUtil.getMimeType(uri2);
                if (!builder.instance.isMutable()) {
                    builder.copyOnWrite();
                }
                Object obj = this.third;
                ((Attachment) builder.instance).mimeType = mimeType;
                String absolutePath = ((File) obj).getAbsolutePath();
                if (!builder.instance.isMutable()) {
                    builder.copyOnWrite();
                }
                Attachment attachment2 = (Attachment) builder.instance;
                absolutePath.getClass();
                attachment2.filePath = absolutePath;
                String uri3 = uri2.toString();
                if (!builder.instance.isMutable()) {
                    builder.copyOnWrite();
                }
                Attachment attachment3 = (Attachment) builder.instance;
                uri3.getClass();
                attachment3.uri = uri3;
                // The result carries name, size, MIME type, absolute path and the URI string.
                return (Attachment) builder.build();
            case 1 :
                WorkProcessor workProcessor = (WorkProcessor) this.second;
                WorkDatabase workDatabase = workProcessor.workDatabase;
                String str = (String) this.first;
                // As a side effect, the listed items are appended to the caller's ArrayList held
                // in third; the return value comes from a separate lookup of the same key.
                List list2 = workDatabase.C().listForKey(str);
                ((ArrayList) this.third).addAll(list2);
                return workDatabase.B().lookupKey(str);
            case 2 :
                StorageClient client = (StorageClient) (((StorageClientProvider) this.third).clientHolder).value;
                Uri uri4 = (Uri) this.second;
                // The rename goes from the URI in second to the URI in first.
                RenameRequest renameRequest = new RenameRequest(uri4, (Uri) this.first);
                ApiCallBuilder callBuilder = new ApiCallBuilder();
                callBuilder.operation = new RemoteOperation(renameRequest, 12);
                callBuilder.features = new Feature[]{MobStoreFeatures.RENAME};
                callBuilder.disableAutoResolve();
                callBuilder.methodKey = 7803;
                // Only null can be cast to Void, so a successful call returns null.
                return (Void) ResultSource.await(client.execute(callBuilder.build()));
            case 3 :
                ListenableFuture listenableFuture = (ListenableFuture) this.second;
                ListenableFuture listenableFuture2 = (ListenableFuture) this.first;
                ListenableFuture listenableFuture3 = (ListenableFuture) this.third;
                // Each source is read on its own; a null means that source gave nothing.
                List list4 = (List) FutureValues.getOrNull(listenableFuture, "device accounts");
                List list5 = (List) FutureValues.getOrNull(listenableFuture2, "g1 accounts");
                List list6 = (FrozenList) FutureValues.getOrNull(listenableFuture3, "owners");
                // The task fails only when all three sources are null; any one non-null list is
                // enough to continue.
                if (list4 == null && list5 == null && list6 == null) {
                    throw new NoAccountDataException();
                }
                // Once device accounts are known, later sources only enrich existing entries.
                int i = 0;
                ArrayList arrayList = new ArrayList();
                HashMap hashMap = new HashMap();
                if (list4 != null) {
                    i = 1;
                    for (Account account : (List<Account>) list4) {
                        TaskUtils.addAccountEntry(account.name, arrayList, hashMap);
                    }
                }
                if (list5 != null) {
                    for (Account account : (List<Account>) list5) {
                        if (i == 0) {
                            TaskUtils.addAccountEntry(account.name, arrayList, hashMap);
                        }
                        // get returns null for a name that was never added, which is skipped.
                        AccountEntry entry = (AccountEntry) hashMap.get(account.name);
                        if (entry != null) {
                            entry.setG1Account(true);
                        }
                    }
                }
                if (list6 != null) {
                    int listSize = list6.size();
                    for (int i2 = 0; i2 < listSize; i2++) {
                        OwnerInfo owner = (OwnerInfo) list6.get(i2);
                        String str3 = owner.accountName;
                        if (i == 0) {
                            TaskUtils.addAccountEntry(str3, arrayList, hashMap);
                        }
                        AccountEntry entry2 = (AccountEntry) hashMap.get(str3);
                        if (entry2 != null) {
                            // Owner fields overwrite any values already on the entry.
                            entry2.displayName = owner.displayName;
                            entry2.givenName = owner.givenName;
                            entry2.familyName = owner.familyName;
                            entry2.photoUrl = owner.photoUrl;
                            entry2.accountId = owner.accountId;
                            entry2.setExtras(owner.extras);
                        }
                    }
                }
                int ignoredMarker = FrozenList.marker;
                FrozenListBuilder listBuilder = new FrozenListBuilder();
                // The output follows the order of arrayList as filled by addAccountEntry, and each
                // name needs an entry in hashMap.
                for (String name : (List<String>) arrayList) {
                    listBuilder.add(((AccountEntry) hashMap.get(name)).build());
                }
                return listBuilder.build();
            default :
                // For the default type, second holds the scheduled executor. This returns the
                // submitted future, not its result.
                return java.util.concurrent.CompletableFuture.runAsync(new TaskRunnable4(this.third, this.first, 0), ((ScheduledExecutorWrapper) this.second).delegate);
        }

    }
}

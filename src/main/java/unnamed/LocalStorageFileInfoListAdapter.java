/*
 * Backs a list view of local files. The items live in a SortedItemList whose order and change
 * notices come from a FileInfoDiffCallback bound to this adapter, and the count and positions are
 * read from that list. Each bind copies the file's name, creation time, size and a fixed label
 * into the row's holder. The holder created here gets the adapter itself, so it can reach the
 * activity, storage and share helper fields.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The home screen's list of files kept in the app's local storage, newest first. A tap on a file
 * starts a draft report with the file attached (see {@link LocalStorageFileInfoViewHolder}).
 */
public final class LocalStorageFileInfoListAdapter extends DiffConfig<ViewHolder> {
    public static final LoggerFactory LOGGER =
            LoggerFactory.create("com/google/android/apps/betterbug/bugslist/LocalStorageFileInfoListAdapter");
    /** The same logger, under the name that the item holder uses. */
    public static final LoggerFactory LOG = LOGGER;
    public final AppContext activity;
    public final BugReportFileUtil storage;
    public final BugreportComponentRegistry shareHelper;
    public final SortedItemList sortedList;

    public LocalStorageFileInfoListAdapter(AppContext activity, BugReportFileUtil storage, BugreportComponentRegistry shareHelper) {
        this.activity = activity;
        this.storage = storage;
        this.shareHelper = shareHelper;
        this.sortedList = new SortedItemList(LocalStorageFileInfo.class, new FileInfoDiffCallback(this));
    }

    @Override
    public int getItemCount() {
        return sortedList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.fileinfo_item, parent, false);
        return new LocalStorageFileInfoViewHolder(this, listItem, 1);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LocalStorageFileInfoViewHolder fileHolder = (LocalStorageFileInfoViewHolder) holder;
        LocalStorageFileInfo fileInfo = (LocalStorageFileInfo) sortedList.get(position);
        // The holder keeps the item now bound to it, so its own code acts on the row's current
        // file rather than the one it was created for.
        fileHolder.localStorageFileInfo = fileInfo;
        fileHolder.nameView.setText(fileInfo.name);
        // Creation time goes from milliseconds to seconds before formatting: 5432 ms becomes 5,
        // because integer division drops the millisecond part.
        String created = TimeToTextUtil.getFileInfoSubtitleText(fileInfo.creationTime.toMillis() / 1000L);
        fileHolder.dateView.setText(activity.getString(R.string.createdAt_format,
                created, storage.formatFileSize(fileInfo.length), activity.getString(R.string.localFileSubtitleNoHeader)));
    }
}

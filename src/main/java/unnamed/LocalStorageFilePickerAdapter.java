/*
 * Recycler adapter for the file picker. It keeps the given files in a SortedItemList ordered
 * newest first by FileInfoDiffCallback, creates rows as picker view holders (viewType 0), and
 * binds each row's name and a subtitle built from its creation time and formatted size.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.file.attribute.FileTime;
import java.util.List;

public final class LocalStorageFilePickerAdapter extends DiffConfig<ViewHolder>
{
	public static final LoggerFactory logger = LoggerFactory.create("com/google/android/apps/betterbug/filebug/LocalStorageFilePickerAdapter");
	
	public LocalStorageFilePickerAdapter(Activity activity, List files, BugReportFileUtil storage)
   {
		this.activity = activity;
	   // FileInfoDiffCallback takes this adapter so the sorted list can report changes to it.
	   this.sortedList = new SortedItemList(LocalStorageFileInfo.class, new FileInfoDiffCallback(this));
	   
	   var itemCallback = this.sortedList;
	   // Clear and addAll run inside one batch so the list reports a single combined update; the
	   // finally closes the batch even if addAll throws.
	   itemCallback.beginBatch();
	   
	   try
	   {
		   itemCallback.clear();
		   itemCallback.addAll(files);
	   }
	   finally
	   {
		   var list = this.sortedList;
		   list.endBatch();
	   }
	   
	   this.formatter = storage;
   }
   
   @Override
   public final int getItemCount()
   {
      return sortedList.size();
   }
	
   @Override
   public final ViewHolder onCreateViewHolder(ViewGroup parent, int position)
   {
      View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.fileinfo_item, parent, false);
		
      // viewType 0 makes a tap return the file to the calling activity instead of opening a
      // report.
      return new LocalStorageFileInfoViewHolder(this, listItem, 0);
   }
	
	@Override
	public final void onBindViewHolder(ViewHolder holder, int position)
   {
		var galleryFileItemViewHolder = (LocalStorageFileInfoViewHolder)holder;
		var filePickerItem = (LocalStorageFileInfo)sortedList.get(position);
		
		// The holder keeps the bound entry so its click handler acts on the file now shown.
		galleryFileItemViewHolder.localStorageFileInfo = filePickerItem;
		galleryFileItemViewHolder.nameView.setText(filePickerItem.name);
		
		var fileName = filePickerItem.name;
		FileTime creationTime = filePickerItem.creationTime;
		var creationLong = creationTime.toMillis();
		
		LogRecord galleryItemsBinding = (logger.atDebug()).withSourceLocation(
		"com/google/android/apps/betterbug/filebug/LocalStorageFilePickerAdapter$LocalStorageFilePickerViewHolder",
		"bindData", 123, "LocalStorageFilePickerAdapter.java");
		
		galleryItemsBinding.logArgLong("bindData fileName = %s, creationTimeToMills = %s", fileName, creationLong);
		
		// Milliseconds become whole seconds by integer division: 1500 ms gives 1.
		var fileSubtitle = TimeToTextUtil.getFileInfoSubtitleText(creationTime.toMillis() / 1000L);
		
		var previewTime = galleryFileItemViewHolder.dateView;
		var galleryAdapter = (LocalStorageFilePickerAdapter)galleryFileItemViewHolder.adapter;
		
		// The adapter is reached through the holder, which here is this adapter.
		var showTimeText = galleryAdapter.activity.getString(R.string.localFileSubtitleNoHeader);
		var fileSize = galleryAdapter.formatter.formatFileSize(filePickerItem.length);
		
		// The subtitle format takes the time text, the formatted size and the no-header text, in
		// that order.
		var displayText = galleryAdapter.activity.getString(R.string.createdAt_format, fileSubtitle, fileSize, showTimeText);
		
		previewTime.setText(displayText);
   }
	
	public final Activity activity;
   public final BugReportFileUtil formatter;
   public final SortedItemList sortedList;
}

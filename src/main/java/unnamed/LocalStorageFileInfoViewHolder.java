/*
 * Holds one file row's name and subtitle views and acts on taps on the row. viewType decides the
 * adapter type and the action: 0 is the file picker, which returns the file's uri, name and path
 * to the calling activity and finishes it; any other value is the file list, which builds a draft
 * IssueReport with the file attached and opens it. The adapter must set localStorageFileInfo when
 * binding, before any click.
 */
package unnamed;

import com.google.android.apps.betterbug.R;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Instant;

public final class LocalStorageFileInfoViewHolder extends ViewHolder implements View.OnClickListener
{
   /**
    * Used by the file list adapter, which should pass a nonzero viewType so onClick casts adapter
    * to the matching class.
    */
   public LocalStorageFileInfoViewHolder(LocalStorageFileInfoListAdapter diffConfig, View layout, int viewTypeMode) 
   {
      super(layout);
		
		viewType = viewTypeMode;
      adapter = diffConfig;
		itemLayout = (LinearLayout)layout;
      
		nameView = (TextView)layout.findViewById(R.id.fileinfo_item_name);
      dateView = (TextView)layout.findViewById(R.id.fileinfo_item_subtitle);
		
      itemLayout.setOnClickListener(this);
   }
	
	/**
	 * Used by the file picker adapter with viewType 0.
	 */
	public LocalStorageFileInfoViewHolder(LocalStorageFilePickerAdapter diffConfig, View layout, int viewTypeMode)
	{
		super(layout);
		
		viewType = viewTypeMode;
		adapter = diffConfig;
		itemLayout = (LinearLayout) layout;
		
		nameView = (TextView) layout.findViewById(R.id.fileinfo_item_name);
		dateView = (TextView) layout.findViewById(R.id.fileinfo_item_subtitle);
		
		itemLayout.setOnClickListener(this);
	}
	
   @Override
   public final void onClick(View view)
   {
		// Nonzero takes the file list path; the cast below depends on the adapter passed to the
		// constructor matching this value.
		if (viewType != 0)
		{
			LogRecord localLogRecord = (LocalStorageFileInfoListAdapter.LOG.atDebug()).withSourceLocation
			("com/google/android/apps/betterbug/bugslist/LocalStorageFileInfoListAdapter$LocalStorageFileInfoItemViewHolder",
			"onClick", 127, "LocalStorageFileInfoListAdapter.java");
			localLogRecord.logArg("onClick, localStorageFileInfo %s", this.localStorageFileInfo.path);
			
			var galleryAdapter = (LocalStorageFileInfoListAdapter)adapter;
			
			var appInfoUtil = galleryAdapter.shareHelper;
			var appInfo = appInfoUtil.getNotVisibleComponent();
			
			// The draft is a new user input stamped with the current time, copied into a builder
			// with mergeFrom.
			var userInputElement = UserInputUtil.createUserInput(Instant.now().toEpochMilli());
			var builder = (ProtoBuilder)userInputElement.dynamicMethod(5, null);
			builder.mergeFrom(userInputElement);
			
			// The not-visible component's name goes into bodyText and its id into stepsText.
			var packageName = appInfo.name;
			
			// Before each field write, the builder's instance is made mutable with copyOnWrite, so
			// the written value lands on the builder.
			if (!builder.instance.isMutable())
			{
				builder.copyOnWrite();
			}
			
			((IssueReport) builder.instance).bodyText = packageName;
			
			packageName = appInfo.id;
			
			if (!builder.instance.isMutable())
			{
				builder.copyOnWrite();
			}
			
			((IssueReport) builder.instance).stepsText = packageName;
			
			
			var customNoSaf = IssueStatus.DRAFT;
			
			if (!builder.instance.isMutable())
			{
				builder.copyOnWrite();
			}
			
			((IssueReport) builder.instance).status = customNoSaf.getNumber();
			
			var attachmentRegistry = new AttachmentRegistry();
			
			// The file's uri is passed twice, together with its path and name.
			var attachment = attachmentRegistry.registerNewAttachment(galleryAdapter.storage, this.localStorageFileInfo.uri, this.localStorageFileInfo.uri, this.localStorageFileInfo.path, this.localStorageFileInfo.name);
			
			
			// When no attachment is registered, the tap does nothing.
			if (attachment == null)
			{
				return;
			}
			
			builder.addAttachment(attachment);
			
			var extractedIntent = BugReportIntents.createSavedInputIntent((IssueReport)builder.build());
			// The extra tells the opened screen that the attachment reuses a local file.
			extractedIntent.putExtra("EXTRA_FROM_REUSE_LOCAL_STORAGE_FILE", true);
			
			galleryAdapter.activity.startActivity(extractedIntent);
			
			return;
		}
		   
		Intent resultIntent = new Intent();
      
		resultIntent
				.setData(localStorageFileInfo.uri)
				.putExtra("EXTRA_RESULT_FILE_NAME", this.localStorageFileInfo.name)
				.putExtra("EXTRA_RESULT_FILE_PATH", this.localStorageFileInfo.path);
      
		Activity callerActivity = ((LocalStorageFilePickerAdapter) adapter).activity;
      
		// -1 is Activity.RESULT_OK; the picker closes right after handing back the file.
		callerActivity.setResult(-1, resultIntent);
		callerActivity.finish();
   }

   private final int viewType;
	
   public final DiffConfig adapter;
   public LocalStorageFileInfo localStorageFileInfo;
	
   private final LinearLayout itemLayout;
   public final TextView nameView;
   public final TextView dateView;
}

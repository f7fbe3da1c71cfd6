/*
 * Renders one attachment as a tile with a name, a size or status text, a thumbnail and action
 * buttons, and routes clicks to edit, remove, share or a popup menu. After inflation,
 * onFinishInflate takes its collaborators from the context's component and wires the buttons. A
 * bind method then stores the attachment and cache and calls updateViews, which picks the status
 * text and hands thumbnail work to the executor. loadThumbnail reads the registry cache, and
 * showBitmap writes the unscaled bitmap back to it. The placeholder, deleted and mode fields
 * together decide the text, the icon and which popup options appear.
 */
package com.google.android.apps.betterbug.attachment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.apps.betterbug.R;
import com.google.android.apps.betterbug.util.AttachmentUtil;
import com.google.android.apps.common.inject.HasComponent;

import java.util.concurrent.ExecutorService;

import unnamed.ErrorLogUtil;
import unnamed.TaskRunnable;
import unnamed.EditIconPatterns;
import unnamed.AttachmentRegistry;
import unnamed.ItemClickHandler;
import unnamed.DeferredAction;
import unnamed.AttachmentCallback;
import unnamed.AttachmentThumbnail;
import unnamed.OptionAdapter;
import unnamed.ComponentHolder;
import unnamed.Attachment;
import unnamed.BugReportFileUtil;
import unnamed.ClickDispatcher;
import unnamed.LogEventCode;
import unnamed.HeartBeatStore;
import unnamed.MenuOptionBuilder;
import unnamed.MetricsLogger;
import unnamed.FutureTransforms;
import unnamed.AttachmentList2;
import unnamed.AnswerList;
import unnamed.LoggerFactory;
import unnamed.FeatureFlags;
import unnamed.CheckedListPopup;

/**
 * View for an attached file containing preview, name and file size.
 */
public class AttachmentTile extends FrameLayout implements View.OnClickListener {

  /**
   * Shared by all tiles; each log call names its own log site.
   */
  public static final LoggerFactory LOGGER =
      LoggerFactory.forClassName("com/google/android/apps/betterbug/attachment/AttachmentTile");

  public final PackageManager packageManager;
  /**
   * Null until a bind method runs; updateViews, showPopupMenu and isImage check for null before
   * using it.
   */
  public Attachment attachment;

  /**
   * Set by bind; loadThumbnail reads from it and showBitmap writes into its thumbnailsByUri map.
   */
  public AttachmentRegistry bitmapCache;
  public View editButton;
  public View menuButton;
  public View overflowButton;
  public View removeButton;
  public ImageView thumbnail;

  /**
   * Null until onFinishInflate fills it from the application component, as are the three
   * collaborator fields below.
   */
  public BugReportFileUtil mimeTypes;
  public AttachmentUtil attachmentUtil;
  public MetricsLogger eventLogger;
  public HeartBeatStore componentProvider;
  ExecutorService executor;

  /**
   * Posting this runnable reruns refresh, which rebuilds the view contents without animation.
   */
  public final Runnable refreshTask = this::refresh;

  /** True if the tile is bound as a placeholder. */
  public boolean placeholder;

  public boolean pending;

  /** True after {@link #markDeleted()}; enables the popup menu. */
  public boolean deleted;

  public boolean ready;

  /** Time at which the view finished inflating. */
  public long creationTime;

  public boolean selected;

  /**
   * Bound to the main looper, so anything posted to it runs on the UI thread.
   */
  public final Handler mainHandler = new Handler(Looper.getMainLooper());

  /** Notified when the tile is removed. */
  public AttachmentCallback attachmentListener;

  public View deleteIcon;
  public String label = "";

  /** True while no thumbnail bitmap is shown. */
  public boolean loading;

  /**
   * MODE_DISPLAY_ONLY forces a fixed icon, and both non-default modes replace the size with a
   * fixed string.
   */
  private static final int MODE_EDIT_AND_DELETE = 1;
  private static final int MODE_EDIT_ONLY = 2;
  private static final int MODE_DISPLAY_ONLY = 3;

  public int mode = MODE_EDIT_AND_DELETE;

  /**
   * Created lazily by showPopupMenu, which gives it a new adapter on each call.
   */
  public CheckedListPopup popupMenu;

  /** Creates an {@link AttachmentTile}. */
  public AttachmentTile(Context context) {
    // Delegates with null attributes, so packageManager is still set and the tile still starts in
    // the loading state.
    this(context, null);
  }

  /** Returns preferred width of tile. */
  public final int getTileWidth() {
    // Pixel size of a dimension resource; showBitmap uses it with getTileHeight to scale previews.
    return getResources().getDimensionPixelSize(2131165346);
  }

  /** Returns preferred height of tile. */
  public final int getTileHeight() {
    return getResources().getDimensionPixelSize(2131165347);
  }

  /** Updates view widget content. */
  private void updateViews(boolean needsAnim) {
    // Nothing can be shown before a bind; the refresh call in onFinishInflate normally returns
    // here.
    if (attachment == null) {
      return;
    }
    TextView filename = (TextView) findViewById(R.id.view_name);
    filename.setText(attachment.fileName);

    TextView size = (TextView) findViewById(R.id.view_size);
    // -1 means no fixed string applies, so the formatted file size is shown instead.
    int resource = -1;
    // Precedence runs placeholder, then the two restricted modes, then deleted before compressed.
    // For example, a default-mode tile whose attachment is both deleted and compressed shows the
    // deleted string.
    if (placeholder) {
      resource = 2131951924;
    } else {
      if (mode == MODE_DISPLAY_ONLY || mode == MODE_EDIT_ONLY) {
        resource = 2131951925;
      } else {
        resource =
            attachment.deleted ? 2131951916 :
                attachment.compressed ? 2131951917 :
                    -1;
      }
    }

    String string = resource != -1 ? getResources().getString(resource) :
        mimeTypes.formatFileSize(attachment.fileSize);
    size.setText(string);

    // Deleted or compressed attachments get no preview, so the thumbnail and its progress view are
    // hidden. Otherwise a DeferredAction carrying needsAnim goes to the executor.
    if (attachment.compressed || attachment.deleted) {
      thumbnail.setVisibility(View.GONE);
      findViewById(R.id.thumbnail_progress).setVisibility(View.GONE);
    } else {
      executor.execute(new DeferredAction(this, needsAnim, 0));
    }
  }

  /** Populates this tile with the metadata associated with a {@link Attachment}. */
  private void bind(Attachment attachment, AttachmentRegistry bitmapCache,
      boolean placeholder, boolean needsAnim) {
    // These fields are assigned before updateViews, because it reads attachment and placeholder.
    this.attachment = attachment;
    this.bitmapCache = bitmapCache;
    this.placeholder = placeholder;
    updateViews(needsAnim);
  }

  /**
   * Returns a drawable id, or -1 for a non-placeholder attachment that cannot be resolved.
   * Display-only mode returns before that check, so it always gets an icon.
   */
  public final int getIconRes(Attachment attachment, boolean resolvable) {
    if (mode == MODE_DISPLAY_ONLY) {
      return 2131231128;
    }
    if (!placeholder && !resolvable) {
      (LOGGER.atSevere()).withLogSite("com/google/android/apps/betterbug/attachment/AttachmentTile",
          "getIconRes", 823, "AttachmentTile.java")
          .log("Cannot resolve attachment %s", attachment.fileName);
      return -1;
    }
    // Matching is by prefix of the normalized type: "video/mp4" takes the video branch, while
    // "text/plain" falls through to the default icon.
    String mimeType = FutureTransforms.normalize(attachment.mimeType);
    if (mimeType.startsWith("application/zip")) {
      return 2131231128;
    } else if (mimeType.startsWith("image/")) {
      return 2131231125;
    } else if (mimeType.startsWith("video/")) {
      return 2131231127;
    }
    return 2131231126;
  }

  /** Hides the remove, delete and edit buttons. */
  public final void hideActions() {
    // The buttons are disabled as well as hidden, so making them visible again would not restore
    // clicks.
    removeButton.setEnabled(/*enabled=*/false);
    removeButton.setVisibility(View.GONE);
    deleteIcon.setEnabled(/*enabled=*/false);
    deleteIcon.setVisibility(View.GONE);
    editButton.setVisibility(View.GONE);
    // Rebuilding with hideDelete true leaves the id-1 option out of the popup.
    showPopupMenu(/* hideDelete = */ true);
  }

  /** Removes this tile from its parent, or hides it if it has none. */
  public final void remove() {
    // Without a ViewGroup parent, including no parent, the tile cannot be detached, so it is only
    // hidden.
    if (!(getParent() instanceof ViewGroup)) {
      setVisibility(GONE);
      return;
    }
    ((ViewGroup) getParent()).removeView(this);
  }

  /**
   * Setting deleted first lets showPopupMenu pass its gate even with the flag off, and adds the
   * option with id 2.
   */
  public final void markDeleted() {
    deleted = true;
    showPopupMenu(/* hideDelete = */ false);
  }

  public final void deleteAttachment() {
    // The view is detached before the listener is told, and the listener receives the attachment
    // through onAttachmentReady.
    remove();
    if (attachmentListener != null) {
      attachmentListener.onAttachmentReady(attachment);
    } else {
      (LOGGER.atWarning()).withLogSite("com/google/android/apps/betterbug/attachment/AttachmentTile",
          "remove", 376, "AttachmentTile.java")
          .log("Attachment listener is null when tile view is deleted.");
    }
  }
  
  /**
   * Shares the attachment with an ACTION_SEND intent that is limited to one target package and
   * shown through a chooser.
   */
  public final void saveToDrive() {
	  (LOGGER.atInfo()).withLogSite("com/google/android/apps/betterbug/attachment/AttachmentTile",
				"saveAttachmentToDrive", 381, "AttachmentTile.java")
				.log("saveAttachmentToDrive attachment: %s", attachment.uri);
	  Intent intent = new Intent(Intent.ACTION_SEND);
	  if (!attachment.mimeType.isEmpty()) {
		  intent.setType(attachment.mimeType);
		  (LOGGER.atInfo()).withLogSite("com/google/android/apps/betterbug/attachment/AttachmentTile",
						"saveAttachmentToDrive", 385, "AttachmentTile.java")
						.log("saveAttachmentToDrive MimeType: %s", attachment.mimeType);
	  } else {
		  // Try to guess if Mime Type is empty
		  String mimeType = mimeTypes.getMimeType(Uri.parse(attachment.uri));
		  if (!TextUtils.isEmpty(mimeType)) {
			  intent.setType(mimeType);
			  (LOGGER.atInfo()).withLogSite("com/google/android/apps/betterbug/attachment/AttachmentTile",
							"saveAttachmentToDrive", 390, "AttachmentTile.java")
				.log("saveAttachmentToDrive guessMimeType: %s", mimeType);
		  } else {
			  intent.setType("*/*");
			  (LOGGER.atInfo()).withLogSite("com/google/android/apps/betterbug/attachment/AttachmentTile",
							"saveAttachmentToDrive", 393, "AttachmentTile.java")
				.log("saveAttachmentToDrive fallback to MimeType */*");
		  }
	  }
	  // The stream uri comes from attachmentUtil, not from the raw uri string.
	  intent.putExtra("android.intent.extra.STREAM", attachmentUtil.getUri(attachment));
	  intent.putExtra("android.intent.extra.SUBJECT", attachment.fileName);
	  intent.setPackage("com.google.android.apps.docs");
	  Context context = getContext();
	  try {
		// Only an Activity context can launch the chooser here; any other context just logs.
		if (context instanceof Activity) {
		  Activity activity = (Activity) context;
		  activity.startActivity(
			  Intent.createChooser(intent,
				  context.getString(2131951895)));
		  // The metric is recorded only if startActivity returns normally, since a thrown
		  // ActivityNotFoundException jumps to the catch.
		  eventLogger.logEvent(LogEventCode.ATTACHMENT_TILE_SAVE_TO_DRIVE);
		} else {
		  (LOGGER.atSevere()).withLogSite("com/google/android/apps/betterbug/attachment/AttachmentTile",
			  "saveAttachmentToDrive", 403, "AttachmentTile.java")
			  .log("Unable to launch file bug activity since no valid context could be found.");
		}
	  } catch (ActivityNotFoundException e) {
		ErrorLogUtil.logWithCause(LOGGER.atSevere(), "Failed to start activity",
			"com/google/android/apps/betterbug/attachment/AttachmentTile",
			"saveAttachmentToDrive", '\u019d', "AttachmentTile.java", e);
		// The failure is already logged with its cause; the long toast tells the user.
		Toast.makeText(context, context.getString(2131953552),
			Toast.LENGTH_LONG).show();
	  }
  }

  /** Loads image into preview. */
  public final void showBitmap(Bitmap bitmap) {
    // Scale is the larger of two ratios. A 200x100 bitmap with tile height 50 and width 80 gives
    // max(50/200, 80/100) = 0.8, so the bitmap becomes 160x80.
    int initialWidth = bitmap.getWidth();
    int initialHeight = bitmap.getHeight();
    int tileHeight = getTileHeight();
    int tileWidth = getTileWidth();
    float scale = Math.max((float) tileHeight / initialWidth, (float) tileWidth / initialHeight);
    Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
        (int) (initialWidth * scale),
        (int) (initialHeight * scale),
        /*filter=*/true);
    thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
    thumbnail.setImageBitmap(scaled);
    // The cache keeps the unscaled bitmap, keyed by the attachment's uri.
    if (attachment != null) {
      String key = attachment.uri;
      if (!key.isEmpty()) {
        // Entries are keyed by the uri string; an attachment with an empty uri is not cached.
        bitmapCache.thumbnailsByUri.put(key, new AttachmentThumbnail(attachment, bitmap));
      }
    }
    loading = false;
  }

  public final void loadThumbnail() {
    // On a hit the bitmap is shown and re-cached by showBitmap. On a miss a fixed image is
    // centered and loading stays true.
    Bitmap bitmap = bitmapCache.getThumbnail(attachment);
    if (bitmap != null) {
      showBitmap(bitmap);
    } else {
      thumbnail.setImageResource(2131231186);
      thumbnail.setScaleType(ImageView.ScaleType.CENTER);
      loading = true;
    }
  }

  /** Updates UI state for changes in file models. */
  public final void refresh() {
    updateViews(false);
  }

  /** Builds the popup menu of actions for this tile. */
  public final void showPopupMenu(boolean hideDelete) {
    // Options are rebuilt only when the flag is on or the tile is deleted; otherwise an existing
    // popup keeps its old options.
    if (!FeatureFlags.isFeatureAh() && !deleted) {
      return;
    }
    if (popupMenu == null) {
      popupMenu = new CheckedListPopup(getContext());
    }

    int listSize = AnswerList.size;
    AttachmentList2 optionList = new AttachmentList2();

    // Option ids: 0 when the attachment is accessible, 2 when deleted, and 1 unless hideDelete is
    // set. The title of id 1 also depends on accessibility.
    if (attachment != null && attachmentUtil.canAccess(attachment)) {
      final MenuOptionBuilder builder = new MenuOptionBuilder();
      builder.setTitle(getResources().getString(2131951900));
      builder.setId(0L);
      optionList.add(builder.build());
    }

    if (deleted) {
      final MenuOptionBuilder builder = new MenuOptionBuilder();
      builder.setTitle(getResources().getString(2131951901));
      builder.setId(2L);
      optionList.add(builder.build());
    }

    if (!hideDelete) {
      final MenuOptionBuilder builder = new MenuOptionBuilder();
      if (attachment != null && attachmentUtil.canAccess(attachment)) {
        builder.setTitle(getResources().getString(2131951899));
      } else {
        builder.setTitle(getResources().getString(2131951898));
      }

      builder.setId(1L);
      optionList.add(builder.build());
    }

    // Item clicks go to an ItemClickHandler tied to this tile.
    popupMenu.setAdapter(new OptionAdapter(getContext(), optionList.build()));
    popupMenu.enableModal();
    popupMenu.fitContentWidth();
    popupMenu.itemClickListener = new ItemClickHandler(this, 0);
  }

  /**
   * Because of operator precedence, all three of not-placeholder, bound and load must hold. Only
   * then does the image-or-video test decide the result; otherwise it is false.
   */
  public final boolean isPreviewable(boolean load) {
    return !placeholder && attachment != null && load ? isImage() ||
        FutureTransforms.normalize(attachment.mimeType).startsWith("video/") : false;
  }

  public final boolean isImage() {
	  if (attachment == null) {
		  return false;
	  }
	  return FutureTransforms.normalize(attachment.mimeType).startsWith("image/");
   }

  /** Binds the tile to an attachment as a placeholder. */
  public final void bindWithPreview(Attachment attachment, AttachmentRegistry bitmapCache) {
    // Placeholder tiles always animate and show the placeholder string instead of a size.
    bind(attachment, bitmapCache, true /* placeholder = true */, true /* needsAnim = true */);
  }

  /** Adds the specified attachment to the tile view. */
  public final void bindAttachment(Attachment attachment, AttachmentRegistry bitmapCache, boolean ready) {
    // The ready flag becomes needsAnim.
    bind(attachment, bitmapCache, false /* placeholder = false */, ready);
  }

  @Override
  public final void onClick(View v) {
    // The markup activity is started by explicit class name. Its data uri comes from
    // attachmentUtil, while EXTRA_ORIGIN_URI carries the parsed attachment uri.
    if (v.getId() == R.id.edit) {
      Uri origin = attachmentUtil.getUri(attachment);
      Uri modified = Uri.parse(attachment.uri);
      String originalFileName = attachment.fileName;

      Intent intent = new Intent()
          .setClassName(
              "com.google.android.apps.betterbug",
              "com.google.android.apps.betterbug.imagemarkup.MarkupActivity")
          .setData(origin)
          .putExtra("EXTRA_ORIGIN_URI", modified)
          .putExtra("EXTRA_ORIGINAL_FILE_NAME", originalFileName);
      
      Context context = getContext();
      // Request code 50 sends the result to the hosting Activity's onActivityResult.
      if (context instanceof Activity) {
        ((Activity) context).startActivityForResult(intent, 50);
      } else {
        (LOGGER.atSevere()).withLogSite("com/google/android/apps/betterbug/attachment/AttachmentTile",
            "onClick", 436, "AttachmentTile.java")
            .log("Unable to launch edit activity since no valid context could be found.");
      }
    } else if (v.getId() == R.id.remove || v.getId() == R.id.delete) {
      deleteAttachment();
    } else if (v.getId() == R.id.menu || v.getId() == R.id.overflow_menu) {
      // Uses the same gate as showPopupMenu; the popup is anchored to the whole tile.
      if ((FeatureFlags.isFeatureAh() || deleted) && popupMenu != null) {
          popupMenu.anchorView = this;
          popupMenu.show();
      }
    }
  }

  @Override
  protected final void onFinishInflate() {
    super.onFinishInflate();

    // The context must implement HasComponent and return a ComponentHolder, or these casts throw
    // ClassCastException.
    ComponentHolder applicationComponent =
        (ComponentHolder) ((HasComponent) getContext()).getComponent();
    mimeTypes = applicationComponent.bugReportFileUtil();
    attachmentUtil = applicationComponent.attachmentUtil();
    eventLogger = applicationComponent.metricsLogger();
    executor = applicationComponent.executorService();
    componentProvider = applicationComponent.heartBeatStore();

    // Runs before the thumbnail and buttons are looked up; with nothing bound yet, updateViews
    // returns at once.
    refresh();
    // elapsedRealtime counts from boot and does not change when the wall clock does.
    creationTime = SystemClock.elapsedRealtime();

    editButton = findViewById(R.id.edit);
    editButton.setOnClickListener(this);

    removeButton = findViewById(R.id.remove);
    removeButton.setOnClickListener(this);

    menuButton = findViewById(R.id.menu);
    menuButton.setOnClickListener(this);

    deleteIcon = findViewById(R.id.delete);
    deleteIcon.setOnClickListener(this);

    overflowButton = findViewById(R.id.overflow_menu);
    overflowButton.setOnClickListener(this);

    // Before any bind, the popup's only option is id 1, and only when the gate passes.
    showPopupMenu(/* hideDelete = */ false);
  
    thumbnail = (ImageView) findViewById(R.id.thumbnail);
    thumbnail.setOnClickListener(new ClickDispatcher(this, 6, null));
  }

  /** Creates an {@link AttachmentTile}. */
  public AttachmentTile(Context context, AttributeSet attrs) {
    super(context, attrs);
    packageManager = context.getPackageManager();
    // No bitmap is shown yet, so the tile starts loading.
    loading = true;
  }
}

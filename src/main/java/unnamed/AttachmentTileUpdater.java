/*
 * Refreshes an AttachmentTile's views in one pass: the GIF or video overlay, the document icon,
 * the thumbnail, progress and icon visibility, then the edit, remove, delete, overflow and menu
 * controls, and finally either hiding the actions or showing the popup menu. updateForPreview says
 * whether the tile may preview its attachment and is passed to getIconRes and isPreviewable;
 * updateForAnimation chooses between the menu and overflow buttons and picks the last step.
 * DeferredAction posts it to the tile's main handler after checking that the attachment's file
 * exists. Later steps can override visibilities set by earlier ones, so their order matters.
 */
package unnamed;

import android.view.View;
import com.google.android.apps.betterbug.R;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.apps.betterbug.attachment.AttachmentTile;
import com.google.android.apps.betterbug.util.AttachmentUtil;

public final class AttachmentTileUpdater implements Runnable {
    public final AttachmentTile tile;
    public final boolean updateForPreview;
    public final boolean updateForAnimation;

    /**
     * z becomes updateForPreview and z2 becomes updateForAnimation.
     */
    public AttachmentTileUpdater(AttachmentTile attachmentTile, boolean z, boolean z2) {
        this.tile = attachmentTile;
        this.updateForPreview = z;
        this.updateForAnimation = z2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AttachmentTile attachmentTile = this.tile;
        TextView textView = (TextView) attachmentTile.findViewById(R.id.gif_overlay);
        // The overlay is hidden first and shown again only for a previewable GIF or video on a
        // non-placeholder tile.
        textView.setVisibility(View.GONE);
        boolean z = this.updateForPreview;
        Attachment attachment = attachmentTile.attachment;
        // No overlay is shown for a missing attachment, a placeholder tile, or when preview is
        // off.
        if (!(attachment == null || attachmentTile.placeholder || !z)) {
            String mimeType = FutureTransforms.normalize(attachment.mimeType);
            int mode;
            // GIF labelling is skipped for names ending in "-edit.png" and for modes 2 and 3.
            if (mimeType.equals("image/gif") && !attachmentTile.attachment.fileName.endsWith("-edit.png") && (mode = attachmentTile.mode) != 2 && mode != 3) {
                textView.setText(attachmentTile.getResources().getString(R.string.gif_overlay));
                textView.setVisibility(View.VISIBLE);
            } else if (mimeType.startsWith("video/")) {
                textView.setText(attachmentTile.getResources().getString(R.string.video_overlay));
                textView.setVisibility(View.VISIBLE);
            }
        }
        // A result of -1 means no icon resource; a document drawable tinted with the blue color is
        // used instead.
        if (attachmentTile.getIconRes(attachmentTile.attachment, z) == -1) {
            Drawable drawable = attachmentTile.getContext().getDrawable(R.drawable.ic_description_black_24);
            drawable.setTint(attachmentTile.getContext().getColor(R.color.googblue700));
            ((ImageView) attachmentTile.findViewById(R.id.document_icon)).setImageDrawable(drawable);
        } else {
            ((ImageView) attachmentTile.findViewById(R.id.document_icon)).setImageResource(attachmentTile.getIconRes(attachmentTile.attachment, z));
        }
        if (attachmentTile.isPreviewable(z)) {
            attachmentTile.thumbnail.setVisibility(View.VISIBLE);
            AttachmentRegistry bitmapCache = attachmentTile.bitmapCache;
            Attachment attachment2 = attachmentTile.attachment;
            AttachmentUtil attachmentUtil = attachmentTile.attachmentUtil;
            BugReportFileUtil fileUtil = attachmentTile.mimeTypes;
            HeartBeatStore componentProvider = attachmentTile.componentProvider;
            boolean ready = attachmentTile.ready;
            Bitmap thumbnail;
            // A bitmap already held in the registry is shown at once; otherwise loading depends on
            // the tile size and the attachment's uri.
            if (bitmapCache != null && (thumbnail = bitmapCache.getThumbnail(attachment2)) != null) {
                attachmentTile.showBitmap(thumbnail);
            } else {
                int tileHeight = attachmentTile.getTileHeight();
                int tileWidth = attachmentTile.getTileWidth();
                // With both dimensions known and a uri, a ThumbnailLoadTask runs only while
                // loading is set; a null uri, a null attachment or a zero height or width calls
                // loadThumbnail instead. A non-null uri with loading false starts nothing.
                if (attachment2 != null && tileHeight != 0 && tileWidth != 0) {
                    Uri uri = attachmentUtil.getUri(attachment2);
                    if (uri != null && attachmentTile.loading) {
                        new ThumbnailLoadTask(attachmentTile, tileHeight, tileWidth, attachment2, fileUtil, componentProvider, ready).execute(new Uri[]{uri});
                    } else if (uri == null) {
                        attachmentTile.loadThumbnail();
                    }
                } else {
                    attachmentTile.loadThumbnail();
                }
            }
        } else {
            attachmentTile.thumbnail.setVisibility(View.GONE);
        }
        Attachment attachment3 = attachmentTile.attachment;
        // Progress is hidden and the document icon shown unless uploadState is 4 or the attachment
        // is pending upload; the previewable check below can hide the icon again.
        if (attachment3.uploadState != 4 && !attachment3.pendingUpload) {
            attachmentTile.findViewById(R.id.attached_image_progress).setVisibility(View.GONE);
            attachmentTile.findViewById(R.id.document_icon).setVisibility(View.VISIBLE);
        }
        if (attachmentTile.isImage()) {
            attachmentTile.editButton.setVisibility(View.VISIBLE);
        } else {
            attachmentTile.editButton.setVisibility(View.GONE);
        }
        if (attachmentTile.isPreviewable(z)) {
            attachmentTile.findViewById(R.id.document_icon).setVisibility(View.GONE);
        }
        // 8 is View.GONE and 0 is View.VISIBLE, so this progress view is shown only when the tile
        // is previewable.
        attachmentTile.findViewById(R.id.progress).setVisibility(true != attachmentTile.isPreviewable(z) ? 8 : 0);
        if (attachmentTile.isPreviewable(z)) {
            attachmentTile.deleteIcon.setVisibility(View.GONE);
        }
        boolean z2 = this.updateForAnimation;
        // The remove and overflow controls change here only with the feature flag on or for a
        // deleted tile; otherwise they keep their current visibility.
        if (FeatureFlags.isFeatureAh() || attachmentTile.deleted) {
            // Remove shows when the file is missing on a tile not marked deleted, or when preview
            // is off; otherwise an image outside animation gets the menu button and everything
            // else gets the overflow button.
            if ((!attachmentTile.attachmentUtil.fileExists(attachmentTile.attachment) && !attachmentTile.deleted) || !z) {
                attachmentTile.removeButton.setVisibility(View.VISIBLE);
                if (!attachmentTile.isPreviewable(z)) {
                    attachmentTile.deleteIcon.setVisibility(View.VISIBLE);
                }
                attachmentTile.overflowButton.setVisibility(View.GONE);
            } else {
                attachmentTile.removeButton.setVisibility(View.GONE);
                attachmentTile.deleteIcon.setVisibility(View.GONE);
                if (attachmentTile.isImage() && !z2) {
                    attachmentTile.overflowButton.setVisibility(View.GONE);
                    attachmentTile.menuButton.setVisibility(View.VISIBLE);
                } else {
                    attachmentTile.overflowButton.setVisibility(View.VISIBLE);
                    attachmentTile.menuButton.setVisibility(View.GONE);
                }
            }
        }
        // With the flag on, a pending tile always ends with the remove button shown, overriding
        // the branch above.
        if (FeatureFlags.isFeatureAh() && attachmentTile.pending) {
            attachmentTile.removeButton.setVisibility(View.VISIBLE);
            if (!attachmentTile.isPreviewable(z)) {
                attachmentTile.deleteIcon.setVisibility(View.VISIBLE);
            }
            attachmentTile.overflowButton.setVisibility(View.GONE);
        }
        // The last step depends on updateForAnimation: hideActions while animating, otherwise the
        // popup menu is updated with false.
        if (z2) {
            attachmentTile.hideActions();
        } else {
            attachmentTile.showPopupMenu(false);
        }
    }
}

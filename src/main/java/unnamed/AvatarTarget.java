package unnamed;

import android.graphics.Bitmap;

/** Shows an account's avatar once it is loaded. */
public interface AvatarTarget {
    /** Shows the avatar, or the default picture for null. */
    void setAvatar(Bitmap avatar);
}

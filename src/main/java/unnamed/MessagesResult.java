package unnamed;

import android.os.Parcelable;

/** What the messages screen hands back to the screen that opened it. */
public interface MessagesResult extends Parcelable {
}

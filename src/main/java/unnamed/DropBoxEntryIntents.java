/*
 * Builds explicit intents for the drop box entry service by naming its package and class, and
 * reads the entry id back from them. The extra key for the id is written and read in this one
 * class.
 */
package unnamed;

import android.content.Intent;

/** Builds the intents handled by DropBoxEntryUpdatingIntentService, and reads their extras. */
public final class DropBoxEntryIntents {
  private DropBoxEntryIntents() {}

  /** Creates the intent that starts DropBoxEntryUpdatingIntentService; the caller adds the extras. */
  public static Intent createDismissEntryIntent() {
    return new Intent()
        .setClassName(
            "com.google.android.apps.betterbug",
            "com.google.android.apps.betterbug.autodedup.DropBoxEntryUpdatingIntentService");
  }

  /** Creates the intent that stores the entry again under its id, marked as sent (type 2). */
  public static Intent createEntryServiceIntent(String entryId, FeedbackDetails entry) {
    // The entry goes into the intent as the bytes from toByteArray, so the service gets a copy and
    // not the object. The type extra is stored as an int.
    return createDismissEntryIntent()
        .putExtra("KEY_DROP_BOX_ENTRY_ID", entryId)
        .putExtra("KEY_TYPE", 2)
        .putExtra("KEY_ENTRY", entry.toByteArray());
  }

  /** The drop box entry id that the intent carries. */
  public static String getDropBoxEntryId(Intent intent) {
    // Returns null when the intent has no such extra.
    return intent.getStringExtra("KEY_DROP_BOX_ENTRY_ID");
  }
}

package unnamed;

import android.content.Intent;

/** Reads the extras of the intents handled by DropBoxEntryUpdatingIntentService. */
public final class DropBoxEntryIntents {
  private DropBoxEntryIntents() {}

  /** The drop box entry id that the intent carries. */
  public static String getDropBoxEntryId(Intent intent) {
    return intent.getStringExtra("KEY_DROP_BOX_ENTRY_ID");
  }
}

/*
 * Wraps the deletion as a Consumer so it can be passed to forEach; each accept deletes at once
 * through the deduper's entryDatabase.
 */
package unnamed;

import java.util.function.Consumer;

/**
 * Deletes each drop box entry it is given from the deduper's store, by entry id. The kind names
 * the caller (2: the duplicates of a title found while building the deduping table).
 */
public final class EntryRemover implements Consumer<FeedbackDetails> {
  private final DropBoxDeduper deduper;

  public EntryRemover(DropBoxDeduper deduper, int kind) {
    this.deduper = deduper;
  }

  @Override
  public void accept(FeedbackDetails entry) {
    // The entry's appName is what is passed as the id.
    deduper.entryDatabase.deleteDropBoxEntryById(entry.appName);
  }
}

/*
 * Builds a new DropBoxEntriesLoader on every a() call from the context, the DatabaseHelper and a
 * DropBoxDeduper made by the DropBoxScanProvider held in scannerProvider.
 */
package unnamed;

import android.content.Context;

public final class DropBoxEntriesLoaderProvider implements ior {
  private final iow scannerProvider;
  private final iow contextProvider;
  private final iow issueStoreProvider;
  private final iow databaseProvider;

  /**
   * Providers arrive in the order context, issue store, database, scanner, which differs from the
   * field declaration order.
   */
  public DropBoxEntriesLoaderProvider(iow contextProvider, iow issueStoreProvider, iow databaseProvider, iow scannerProvider) {
    this.contextProvider = contextProvider;
    this.issueStoreProvider = issueStoreProvider;
    this.databaseProvider = databaseProvider;
    this.scannerProvider = scannerProvider;
  }

  @Override
  public final DropBoxEntriesLoader a() {
    Context context = (Context) this.contextProvider.a();
    DatabaseHelper databaseHelper = (DatabaseHelper) this.issueStoreProvider.a();
    EntryListConverter entryListConverter = (EntryListConverter) this.databaseProvider.a();
    // scannerProvider must be a DropBoxScanProvider, or the cast throws. Each call builds a fresh
    // DropBoxDeduper.
    DropBoxDeduper dropBoxScanner = ((DropBoxScanProvider) this.scannerProvider).a();
    // The loader keeps this deduper and runs its scan at the start of each load.
    return new DropBoxEntriesLoader(context, databaseHelper, dropBoxScanner);
  }
}

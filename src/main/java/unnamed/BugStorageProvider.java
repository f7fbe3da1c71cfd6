/*
 * Returns the EntryListConverter from host.K(), calling it again on every a() call.
 */
package unnamed;

public final class BugStorageProvider implements Provider2 {
   private final ComponentHolder host;

   public BugStorageProvider(ComponentHolder host) {

       this.host = host;
   }

   @Override
   public final EntryListConverter a() {
      EntryListConverter bugStorage = this.host.K();
      return bugStorage;
   }


}

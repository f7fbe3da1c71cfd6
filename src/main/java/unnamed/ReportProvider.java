/*
 * Returns the DatabaseHelper from host.V(), calling it again on every a() call.
 */
package unnamed;

public final class ReportProvider implements Provider2 {
   private final ComponentHolder host;

   public ReportProvider(ComponentHolder host) {

       this.host = host;
   }

   @Override
   public final DatabaseHelper a() {
      DatabaseHelper dbHelper = this.host.V();
      return dbHelper;
   }


}

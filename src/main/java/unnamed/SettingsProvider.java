/*
 * Returns the IssueBodyCreator from host.s(), calling it again on every a() call.
 */
package unnamed;

public final class SettingsProvider implements Provider2 {
   private final ComponentHolder host;

   public SettingsProvider(ComponentHolder host) {

       this.host = host;
   }

   @Override
   public final IssueBodyCreator a() {
      IssueBodyCreator settings = this.host.s();
      return settings;
   }


}

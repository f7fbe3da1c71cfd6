/*
 * Returns the IssueServiceClient from host.i(), calling it again on every a() call.
 */
package unnamed;

public final class ClientProvider implements Provider2 {
   private final ComponentHolder host;

   public ClientProvider(ComponentHolder host) {

       this.host = host;
   }

   @Override
   public final IssueServiceClient a() {
      IssueServiceClient client = this.host.i();
      return client;
   }


}

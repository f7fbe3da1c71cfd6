package unnamed;

import android.content.Context;

public final class ContextProvider implements Provider2 {
   private final int kind;
   private final ComponentHolder host;

   public ContextProvider(ComponentHolder host, int kind) {

      this.kind = kind;
       this.host = host;
   }

   /**
    * The kind does not change the result; every path returns host.S().
    */
   @Override
   public final Object a() {
      if (kind != 0) {
         return this.getContext();
      } else {
         return this.getContext();
      }
   }

   public final Context getContext() {
      if (kind != 0) {
          return this.host.S();
      } else {
          return host.S();
      }
   }


}

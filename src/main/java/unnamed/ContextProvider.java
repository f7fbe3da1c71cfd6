package unnamed;

import android.content.Context;

public final class ContextProvider implements Provider2 {
   private final int kind;
   private final ComponentHolder host;
   /** The context given directly, for a provider made without a component holder. */
   private final Context context;

   public ContextProvider(ComponentHolder host, int kind) {

      this.kind = kind;
       this.host = host;
       this.context = null;
   }

   /** Provides the given context (the drawing engine's host resources). */
   public ContextProvider(Context context) {
      this.kind = 0;
      this.host = null;
      this.context = context;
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
      if (host == null) {
          return context;
      }
      if (kind != 0) {
          return this.host.S();
      } else {
          return host.S();
      }
   }


}

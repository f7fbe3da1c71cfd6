package unnamed;

public final class ComponentProvider implements Provider2 {
   private final int kind;
   private final ComponentHolder host;

   public ComponentProvider(ComponentHolder host, int kind) {

      this.kind = kind;
       this.host = host;
   }

   /**
    * Odd kinds 1 to 11 except 1 share pairs: 1, 4, 6, 8 and 10 return T(), while 3, 5, 7, 9 and 11
    * return G(). Any kind above 19 or below 0 returns g(), which is distinct from G().
    */
   @Override
   public final Object a() {
      switch (this.kind) {
         case 0:
             return this.host.R();
         case 1:
             return this.host.T();
         case 2:
             return this.host.k();
         case 3:
             return this.host.G();
         case 4:
             return this.host.T();
         case 5:
             return this.host.G();
         case 6:
             return this.host.T();
         case 7:
             return this.host.G();
         case 8:
             return this.host.T();
         case 9:
             return this.host.G();
         case 10:
             return this.host.T();
         case 11:
             return this.host.G();
         case 12:
             return this.host.S();
         case 13:
             return this.host.m();
         case 14:
             return this.host.c();
         case 15:
             return this.host.Q();
         case 16:
             return this.host.L();
         case 17:
             return this.host.f();
         case 18:
             return this.host.K();
         case 19:
             return this.host.V();
         default:
             return this.host.g();
      }
   }


}

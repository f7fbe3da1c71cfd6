package unnamed;

public final class DataStoreProvider implements Provider2 {
   private final int kind;
   private final AppComponent owner;

   public DataStoreProvider(AppComponent owner, int kind) {

      this.kind = kind;
       this.owner = owner;
   }

   @Override
   public final Object a() {
      if (kind != 0) {
         return this.getDataStore();
      } else {
         return this.getDataStore();
      }
   }

   /**
    * Kind 0 requires owner to be a ComponentHolder, or the cast throws. Other kinds call
    * getClass() so a null from getMetricsLogger() fails here.
    */
   public final MetricsLogger getDataStore() {
      if (kind != 0) {
          MetricsLogger dataStore = this.owner.getMetricsLogger();
         dataStore.getClass();
         return dataStore;
      } else {
          MetricsLogger dataStore = ((ComponentHolder) owner).Q();
         return dataStore;
      }

   }


}

package unnamed;

public final class ComponentProvider implements Provider2 {
   private final int kind;
   private final ComponentHolder host;

   public ComponentProvider(ComponentHolder host, int kind) {

      this.kind = kind;
       this.host = host;
   }

   /**
    * The object of each kind, the same in every activity: 0 the bug tracker, 2 the upload helper,
    * 1, 4, 6, 8 and 10 the Play services settings intent (an activity's startup intent), 3, 5, 7,
    * 9 and 11 whether Play services are available (its prompt flag), 12 and 14 the activity's
    * Context, 13 the app info helper, 15 the metrics logger, 16 the app context, 17 the bug report
    * component registry, 18 the row converter, 19 the database helper, any other kind the profile
    * features.
    */
   @Override
   public final Object a() {
      switch (this.kind) {
         case 0:
             return this.host.bugTracker();
         case 1:
             return this.host.getGcoreSettingsIntent();
         case 2:
             return this.host.uploadHelper();
         case 3:
             return this.host.getGcoreAvailability();
         case 4:
             return this.host.getGcoreSettingsIntent();
         case 5:
             return this.host.getGcoreAvailability();
         case 6:
             return this.host.getGcoreSettingsIntent();
         case 7:
             return this.host.getGcoreAvailability();
         case 8:
             return this.host.getGcoreSettingsIntent();
         case 9:
             return this.host.getGcoreAvailability();
         case 10:
             return this.host.getGcoreSettingsIntent();
         case 11:
             return this.host.getGcoreAvailability();
         case 12:
             return this.host.S();
         case 13:
             return this.host.getAppInfoUtil();
         case 14:
             return this.host.getContext();
         case 15:
             return this.host.Q();
         case 16:
             return this.host.getAppContext2();
         case 17:
             return this.host.getComponentRegistry();
         case 18:
             return this.host.K();
         case 19:
             return this.host.V();
         default:
             return this.host.getProfileFeatures();
      }
   }


}

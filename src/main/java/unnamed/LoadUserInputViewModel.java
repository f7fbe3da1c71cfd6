package unnamed;

import android.app.Application;

/**
 * Holds the result of a user input query in userInputState, one per view model.
 */
public final class LoadUserInputViewModel extends ViewModelBase
{
   public static final LoggerFactory logger = LoggerFactory.create("com/google/android/apps/betterbug/filebug/LoadUserInputViewModel");

   public LoadUserInputViewModel(Application application)
   {
      super(application);
      
      userInputState = new DeferredTask();
   }

   public final DeferredTask userInputState;

   /** Runs the query; set by the screen that starts the load. */
   public java.util.concurrent.ExecutorService executor;

   /** The store that the user input is read from. */
   public DatabaseHelper databaseHelper;
}

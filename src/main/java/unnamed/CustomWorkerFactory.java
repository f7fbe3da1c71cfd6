/*
 * Builds WorkManager workers by reflection, but only for a fixed allow-list of class names, and
 * hands each the application object as a third constructor argument. For a name outside the list,
 * or when lookup or construction throws, createWorker returns null, which WorkManager treats as a
 * cue to fall back to its default way of creating the worker. Every listed worker class therefore
 * needs a public constructor taking Context, WorkerParameters and Application, in that order.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.lang.reflect.InvocationTargetException;

public final class CustomWorkerFactory
  extends WorkerFactory
{
  /**
   * The logger is keyed by a fixed class-name string rather than by the runtime class.
   */
  private static final LoggerFactory logger = LoggerFactory.forInjectedClassName("com/google/android/apps/betterbug/base/CustomWorkerFactory");
  /**
   * Passed to every worker this factory builds, as the third constructor argument.
   */
  private final Application application;
  
  public CustomWorkerFactory(Application paramApplication)
  {
    this.application = paramApplication;
  }
  
  @Override
  public final ListenableWorker createWorker(Context paramContext, String paramString, WorkerParameters paramWorkerParameters)
  {
    // Only the known worker classes are instantiated here
    if ((!paramString.equals("com.google.android.apps.internal.betterbug.ramdumpuploader.SmartUploadIssueReportWorker"))
        && (!paramString.equals("com.google.android.apps.internal.betterbug.ramdumpuploader.SmartUploadNewDumpWorker"))
        && (!paramString.equals("com.google.android.apps.internal.betterbug.ramdumpuploader.SmartUploadAnalysisWorker"))
        && (!paramString.equals("com.google.android.apps.internal.betterbug.ramdumpuploader.PeriodicDumpStateCheckWorker"))
        && (!paramString.equals("com.google.android.apps.internal.betterbug.ramdumpuploader.DumpUploadWorker"))
        && (!paramString.equals("com.google.android.apps.betterbug.filebug.DraftReminderWorker"))
        && (!paramString.equals("com.google.android.apps.betterbug.base.QueueReminderWorker"))
        && (!paramString.equals("com.google.android.apps.betterbug.surveys.LiquidDetectionWorker"))
        && (!paramString.equals("com.google.android.apps.betterbug.surveys.LiquidSurveyWorker"))
        && (!paramString.equals("com.google.android.apps.betterbug.upload.AutoUploadWorker"))
        && (!paramString.equals("com.google.android.apps.betterbug.filebugux.DeferredConsentBugReportWorker"))
        && (!paramString.equals("com.google.android.apps.betterbug.bugreports.BugReportCancellationWorker"))
        && (!paramString.equals("com.google.android.apps.betterbug.bugreports.BugReportStarterWorker"))) {
      // Returning null declines this class name, so another factory or the default path can handle
      // it.
      return null;
    }
    try
    {
      // Requires the exact (Context, WorkerParameters, Application) constructor; a listed class
      // with only the usual two-argument constructor fails here with NoSuchMethodException.
      return Class.forName(paramString).asSubclass(ListenableWorker.class)
          .getConstructor(Context.class, WorkerParameters.class, Application.class)
          .newInstance(paramContext, paramWorkerParameters, this.application);
    }
    catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e)
    {
      // Any of the caught lookup or construction failures is logged with its cause and the class
      // name, and the factory returns null rather than throwing.
      logger.atWarning().withCause(e).withInjectedLogSite("com/google/android/apps/betterbug/base/CustomWorkerFactory", "createWorker", 89, "CustomWorkerFactory.java").logWithArg("Failed to create worker for class [%s]", paramString);
      return null;
    }
  }
}

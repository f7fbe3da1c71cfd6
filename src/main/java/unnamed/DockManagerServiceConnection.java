/*
 * Reacts to the binding to DockManagerAndroidService on behalf of the bug report service. When
 * connected, it posts the start notification and submits a task carrying the original intent to
 * the background executor. On binding death, null binding or disconnection, it queues a LoadTask
 * on the service's single-thread executor, each with its own code (9, 12 and 10).
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.apps.betterbug.filebug.BugReportStarterService;

/** DockManagerAndroidService connection implementation. */
public final class DockManagerServiceConnection implements ServiceConnection {
  /**
   * The request intent that led to the binding, handed to the task once connected.
   */
  final Intent intent;
  public final BugReportStarterService service;

  public DockManagerServiceConnection(BugReportStarterService service, Intent intent) {
    this.intent = intent;
    this.service = service;
  }

  @Override
  public final void onBindingDied(ComponentName name) {
    ((gdz) ((gdz) BugReportStarterService.logger.f()).i("com/google/android/apps/betterbug/filebug/BugReportStarterService$2", "onBindingDied", 420, "BugReportStarterService.java")).q("DockManagerAndroidService binding died");
    // Running on the single-thread executor keeps these failure reactions ordered relative to one
    // another.
    this.service.singleThreadExecutor.execute(new LoadTask(this, 9));
  }

  @Override
  public final void onNullBinding(ComponentName name) {
    ((gdz) ((gdz) BugReportStarterService.logger.f()).i("com/google/android/apps/betterbug/filebug/BugReportStarterService$2", "onNullBinding", 414, "BugReportStarterService.java")).q("DockManagerAndroidService null binding");
    this.service.singleThreadExecutor.execute(new LoadTask(this, 12));
  }

  @Override
  public final void onServiceConnected(ComponentName name, IBinder serviceB) {
    ((gdz) ((gdz) BugReportStarterService.logger.d()).i("com/google/android/apps/betterbug/filebug/BugReportStarterService$2", "onServiceConnected", 384, "BugReportStarterService.java")).q("DockManagerAndroidService connected");
    // Uses the same notification id as the progress and failure notifications, which later replace
    // it.
    this.service.notificationManager.notify(2131362077, this.service.buildStartNotification());
    this.service.backgroundExecutor.submit(new TaskRunnable3(this, this.intent, 2));
  }

  @Override
  public final void onServiceDisconnected(ComponentName name) {
    ((gdz) ((gdz) BugReportStarterService.logger.d()).i("com/google/android/apps/betterbug/filebug/BugReportStarterService$2", "onServiceDisconnected", 408, "BugReportStarterService.java")).q("DockManagerAndroidService disconnected");
    this.service.singleThreadExecutor.execute(new LoadTask(this, 10));
  }
}

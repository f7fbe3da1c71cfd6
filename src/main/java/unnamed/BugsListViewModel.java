/*
 * Holds the state behind the bugs list, with one DeferredTask subclass per section, each built
 * with a back-reference to this view model. When they start, the sections read this model's public
 * executor, accountManager, eventBus and jpz source fields. The constructor leaves those fields
 * unset, so they must be assigned before any section's b() uses them.
 */
package unnamed;

import android.app.Application;

import java.util.concurrent.Executor;

public final class BugsListViewModel extends ViewModelBase {

  public static final LoggerFactory logger =
    LoggerFactory.k("com/google/android/apps/betterbug/bugslist/BugsListViewModel");

  public final IssueListLiveData issueListLiveData;

  public final KnownBugsListItemLiveData knownBugsItemLiveData;

  public final ExtraIssueDatasLiveData extraIssueLiveData;

  public final RefreshLiveData reloadLiveData;

  public final RecentFiledIssueDatasLiveData recentFiledLiveData;

  public final TopPlatformIssueDatasLiveData topPlatformLiveData;

  public final Top1pAppIssueDatasLiveData top1pAppLiveData;

  public final TopDroidfoodIssueDatasLiveData topDroidfoodLiveData;

  public final GatedLiveData gatedLiveData;

  public final UserInputLiveData userInputLiveData;

  /**
   * Runs the LoadTask and ViewModelRunnable jobs that the sections queue.
   */
  public Executor executor;

  public SignInManager accountManager;

  /**
   * LoadTask reads this source for kind 5. Of the sources below, it reads recentFiledIssuesSource
   * for kind 0, topPlatformIssuesSource for 4, top1pAppIssuesSource for 2,
   * topDroidfoodIssuesSource for 3 and localFilesSource for 1.
   */
  public jpz issueListSource;

  public jpz launchSource;

  public jpz bugSource;

  public jpz recentIssueSource;

  public jpz recentFiledIssuesSource;

  public jpz topPlatformIssuesSource;

  public jpz top1pAppIssuesSource;

  public jpz topDroidfoodIssuesSource;

  public jpz localFilesSource;

  public ChangeNotifier eventBus;

  public BugsListViewModel(Application application) {
    super(application);
    this.issueListLiveData = new IssueListLiveData(this);
    this.knownBugsItemLiveData = new KnownBugsListItemLiveData(this);
    this.extraIssueLiveData = new ExtraIssueDatasLiveData(this);
    this.reloadLiveData = new RefreshLiveData(this);
    this.recentFiledLiveData = new RecentFiledIssueDatasLiveData(this);
    this.topPlatformLiveData = new TopPlatformIssueDatasLiveData(this);
    this.top1pAppLiveData = new Top1pAppIssueDatasLiveData(this);
    this.topDroidfoodLiveData = new TopDroidfoodIssueDatasLiveData(this);
    this.gatedLiveData = new GatedLiveData(this);
    this.userInputLiveData = new UserInputLiveData(this);
  }
}

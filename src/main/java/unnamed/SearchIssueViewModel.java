/*
 * Shared state for issue search. BugsListItemsBuilder reads sourceFlags, the filter booleans and
 * the sources on executor, and UserInputChangeSubscriber registers with service. Fields are public
 * and assigned after construction.
 */
package unnamed;

import android.app.Application;

import java.util.concurrent.Executor;

public final class SearchIssueViewModel extends ViewModelBase {
    public static final geb logger = geb.k("com/google/android/apps/betterbug/bugsearch/SearchIssueViewModel");
    public ChangeNotifier service;
    public jpz userInputSource;
    public jpz reportedBugsSource;
    public jpz draftBugsSource;
    public jpz starredBugsSource;
    public jpz savedBugsSource;
    public jpz dockStatusSource;
    public Executor executor;
    public final UserInputChangeSubscriber userInputListener = new UserInputChangeSubscriber(this);
    public final ItemsUpdateTask itemsTask = new ItemsUpdateTask(this);
    public NotificationHelper clientStore;
    public AppContext2 settings;
    public String queryText;
    /**
     * Source bits: 1 dockStatusSource, 2 userInputSource, 4 reportedBugsSource, 8 draftBugsSource,
     * 16 starredBugsSource, 32 savedBugsSource.
     */
    public int sourceFlags;
    public boolean hasUniqueFilter;
    public boolean isDockFiltered;
    public boolean isOtherFiltered;

    public SearchIssueViewModel(Application application) {
        super(application);
    }
}

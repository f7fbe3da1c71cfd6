/*
 * Converts each UserInputChangeEvent with BugUserInputChange.fromEvent and passes it to l(); the
 * greenrobot Subscribe annotation asks for main-thread delivery. b() hands this object to
 * eventBus.f, and c() hands it to eventBus.g.
 */
package unnamed;

import org.greenrobot.eventbus.ThreadMode;

public final class UserInputLiveData extends DeferredTask {

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onBugUserInputChangeEvent(UserInputChangeEvent event) {
        l(BugUserInputChange.fromEvent(event));
    }
    final BugsListViewModel viewModel;

   public UserInputLiveData(BugsListViewModel viewModel) {

       this.viewModel = viewModel;
   }

    @Override
    protected final void b() {
        viewModel.eventBus.f(this);
    }

    @Override
    protected final void c() {
        viewModel.eventBus.g(this);
    }
}

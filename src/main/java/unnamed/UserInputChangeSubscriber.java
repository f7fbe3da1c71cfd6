/*
 * Connects user-input change events to the aft base class. b() passes this subscriber to the view
 * model's service via f, and c() passes it via g. Each event, delivered on the main thread, is
 * converted with BugUserInputChange.fromEvent and passed to l.
 */
package unnamed;

import org.greenrobot.eventbus.ThreadMode;

public final class UserInputChangeSubscriber extends aft {
    final SearchIssueViewModel viewModel;

    public UserInputChangeSubscriber(SearchIssueViewModel searchIssueViewModel) {
        this.viewModel = searchIssueViewModel;
    }

    @Override
    protected final void b() {
        this.viewModel.service.f(this);
    }

    @Override
    protected final void c() {
        this.viewModel.service.g(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onBugUserInputChangeEvent(UserInputChangeEvent userInputChangeEvent) {
        l(BugUserInputChange.fromEvent(userInputChangeEvent));
    }
}

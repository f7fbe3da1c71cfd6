/*
 * b() queues a BugsListItemsBuilder on the view model's executor; the builder later returns its
 * list through i.
 */
package unnamed;

public final class ItemsUpdateTask extends aft {
    final SearchIssueViewModel viewModel;
    public ItemsUpdateTask(SearchIssueViewModel searchIssueViewModel) {
        this.viewModel = searchIssueViewModel;
    }

    @Override
    protected final void b() {
        this.viewModel.executor.execute(new BugsListItemsBuilder(this));
    }
}

/*
 * An immutable bundle of the messages screen's dependencies, kept in package-private final fields
 * for code in this package to read; it builds nothing itself.
 */
package unnamed;

/** What the messages screen's parts are presented with, fixed when the screen is made. */
public final class PresenterFactory {
    final ViewDeps viewDeps;
    final ResourceProvider resources;
    final LazyHolder lazyHolder;
    final SelectedItem selectedItem;
    final boolean isSearch;
    final ContentSource contentSource;
    final AccountSource accountSource;
    final OptionalValue settings;

    /**
     * Stores the given references as they are. isSearch is the only plain value.
     */
    public PresenterFactory(ViewDeps viewDeps, ResourceProvider resources, LazyHolder lazyHolder, SelectedItem selectedItem,
            boolean isSearch, ContentSource contentSource, AccountSource accountSource, OptionalValue settings) {
        this.viewDeps = viewDeps;
        this.resources = resources;
        this.lazyHolder = lazyHolder;
        this.selectedItem = selectedItem;
        this.isSearch = isSearch;
        this.contentSource = contentSource;
        this.accountSource = accountSource;
        this.settings = settings;
    }
}

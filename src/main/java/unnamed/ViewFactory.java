/*
 * Holds the resources, view helpers and settings for the empty-screen bodies, plus two public body
 * fields. Both body fields start null and are not set anywhere in this class.
 */
package unnamed;

/** Makes the empty-screen bodies of the messages screen: one for a search and one otherwise. */
public final class ViewFactory {
    final ResourceProvider resources;
    final ViewDeps viewDeps;
    final OptionalValue settings;
    /** Shown when a search has no content; set when the screen offers search. */
    public ContentBody searchBody;
    /**
     * Null until it is assigned from outside this class.
     */
    public ContentBody defaultBody;

    public ViewFactory(ResourceProvider resources, ViewDeps viewDeps, OptionalValue settings) {
        this.resources = resources;
        this.viewDeps = viewDeps;
        this.settings = settings;
    }
}

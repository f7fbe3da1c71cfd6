/*
 * Chains three default text callbacks, so a call to a reaches onQueryChanged and then
 * onQueryTextChanged, which does nothing by default.
 */
package unnamed;

/**
 * Listens to a search view: told of each change of its query text ({@link #a}, which the view
 * calls), of a submitted query and of the view being set up. The versions of the code name the
 * text callback {@code a}, {@code onQueryChanged} or {@code onQueryTextChanged}: a listener
 * implements one, and the others hand on to it.
 */
public interface TextListener {
    /** The query text is now {@code query}. */
    default void a(String query) {
        // Overriding a or onQueryChanged without passing the call on cuts the chain, so the
        // methods below it are no longer reached from a.
        onQueryChanged(query);
    }

    /** The same as {@link #a}. */
    default void onQueryChanged(String query) {
        onQueryTextChanged(query);
    }

    /** The same as {@link #a}. */
    default void onQueryTextChanged(String query) {
    }

    /** The query was submitted. */
    default void onQuerySubmitted() {
    }

    /** The search view's children are in place, for the listener to dress them. */
    default void onSearchViewReady() {
    }
}

/*
 * Groups what a messages screen needs into one holder of four final references. The host and
 * listener are typed as Object, so users must cast them.
 */
package unnamed;

/** What a messages screen is built from: its dependencies and the view-side helpers. */
public final class MessagesComponent {
    public final ComponentDeps deps;
    public final ViewDeps viewDeps;
    /** The screen that shows the messages, and what hears the screen's results. */
    public final Object host;
    public final Object listener;

    public MessagesComponent(ComponentDeps deps, ViewDeps viewDeps, Object host, Object listener) {
        this.deps = deps;
        this.viewDeps = viewDeps;
        this.host = host;
        this.listener = listener;
    }
}

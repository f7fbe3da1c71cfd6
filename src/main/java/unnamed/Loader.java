/*
 * Turns an id into a DialogPage by asking the current spec, and shows pages through the display
 * sink. spec is read at each call, so replacing it changes what later loads return. submit always
 * shows the page before its listeners run.
 */
package unnamed;

/** Loads dialog pages from a spec (or a new default page) and submits them to the display sink. */
public class Loader {
    public DialogSpec spec;
    public final Object source;
    private final Sink display;

    public Loader(DialogSpec spec, Object source, Sink display) {
        this.spec = spec;
        this.source = source;
        this.display = display;
    }

    /** Loads what the id names in the background: here, the page of the dialog for it. */
    public Object load(String id) {
        // The id is passed as the page source, so load(id) is resolve(spec, id) with whatever spec
        // is set at that moment.
        return resolve(spec, id);
    }

    public DefaultDialogPage newTask() {
        // A new page each time; it is neither loaded from the spec nor submitted.
        return new DefaultDialogPage();
    }

    public DialogPage resolve(DialogSpec dialogSpec, Object pageSource) {
        return dialogSpec.pageFor(pageSource);
    }

    /** Shows the page, then runs its listeners. */
    public void submit(DialogPage page) {
        display.accept(page);
        // Listeners run on the calling thread, in list order, after the sink has the page.
        for (Runnable listener : page.listeners) {
            listener.run();
        }
    }
}

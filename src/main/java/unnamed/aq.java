/*
 * Abstract fragment base exposing state fields and three abstract accessors; subclasses supply the
 * view lifecycle owner, the context and the default view-model factory.
 */
package unnamed;

/** A fragment that gives the owner of its view's lifecycle ({@link #M}). */
public abstract class aq {
    /** The fragment's arguments, or null. */
    public android.os.Bundle o;
    /** The factory of view models that the fragment made for itself, once asked. */
    public agt ad;
    /** The fragment's unique key in its store ({@link br}). */
    public String n;
    /** The manager of the fragment's child fragments. */
    public bl F;
    /** Whether the fragment is added, hidden, and kept across configuration changes. */
    public boolean t, N, M;

    /**
     * A method and a boolean field are both named M; Java tells them apart by call syntax.
     */
    public abstract LifecycleOwner M();

    /** The context that the fragment is attached to. */
    public abstract android.content.Context x();

    /** The factory that makes the fragment's view models by default. */
    public abstract agt N();
}

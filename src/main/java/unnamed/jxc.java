/*
 * Scope interface; juk.J uses the context from b when it is given no context.
 */
package unnamed;

/** What blocks are launched in: it gives their context. */
public interface jxc {
    jsj b();
}

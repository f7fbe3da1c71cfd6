/*
 * Setting the volatile flag stops starts that are still queued; blocks that are already running go
 * on.
 */
package unnamed;

/** Calling off the blocks of a context. */
public final class jxf {
    private jxf() {
    }

    /** Calls off the context: blocks launched in it from now on do not start. */
    public static void j(jsj context) {
        context.cancelled = true;
    }
}

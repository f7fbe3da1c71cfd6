/*
 * Returns a new OptionsHolder on every call, so no two callers share one set of options.
 */
package unnamed;

/**
 * The factory that a {@link RequestContext} falls back on for a type with no factory of its own:
 * each get() gives fresh default options.
 */
public final class DefaultComponentFactory implements ComponentFactory<OptionsHolder> {
    @Override
    public OptionsHolder get() {
        return new OptionsHolder();
    }
}

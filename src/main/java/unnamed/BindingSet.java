package unnamed;

/** The applier that puts rendered values into the view. */
public final class BindingSet {
    public final ViewApplier applier;

    public BindingSet(ViewApplier applier) {
        this.applier = applier;
    }
}

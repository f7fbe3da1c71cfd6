package unnamed;

/** The saved-state registry of an owner, attached to the owner's lifecycle by {@link bxc#l}. */
public final class amq {
    /** The lifecycle that the registry follows; null until attached. */
    LifecycleRegistryBase lifecycle;
}

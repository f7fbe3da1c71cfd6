package unnamed;

/** The component that the configuration names, or the default one. */
public final class ConfiguredComponent {
}

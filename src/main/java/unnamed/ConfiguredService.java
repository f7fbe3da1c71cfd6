package unnamed;

/** The service that the configuration names, or the default one. */
public final class ConfiguredService {
}

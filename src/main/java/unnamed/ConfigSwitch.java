package unnamed;

/** Provides the optional configuration value that picks a launcher. */
public interface ConfigSwitch extends iow<fvp> {
}

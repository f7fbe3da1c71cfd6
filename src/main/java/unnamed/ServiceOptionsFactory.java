package unnamed;

/** Provides the {@link ServiceOptions}. */
public interface ServiceOptionsFactory extends Provider2<ServiceOptions> {
}

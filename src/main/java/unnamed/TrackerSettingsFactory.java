package unnamed;

/** Provides the {@link TrackerSettings}. */
public interface TrackerSettingsFactory extends Provider2<TrackerSettings> {
}

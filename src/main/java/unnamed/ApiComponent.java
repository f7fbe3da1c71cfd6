package unnamed;

/** A further client API whose availability an {@link AvailabilityRequest} asks about. */
public interface ApiComponent {
}

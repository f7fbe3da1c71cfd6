package unnamed;

/** Marks the components that a {@link ProtoComponentImpl} collects. */
public interface ProtoServiceMarker {
}

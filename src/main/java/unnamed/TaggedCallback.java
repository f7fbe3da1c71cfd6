package unnamed;

/** A callback kept on a view as a tag, for the view's owner to find. */
public interface TaggedCallback {
}

package unnamed;

/** Something that follows a kept state value. */
public interface StateListener {
}

package unnamed;

/** The handle of one call, passed along with its events so the receiver can tell calls apart. */
public interface ProtoCallback {
}

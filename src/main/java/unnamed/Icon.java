package unnamed;

/** An icon of the messages screen: none, or one made from a resource. */
public abstract class Icon {
}

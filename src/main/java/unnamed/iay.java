package unnamed;

/** Same as {@link MessageOrBuilder}. */
public interface iay extends MessageOrBuilder {
}

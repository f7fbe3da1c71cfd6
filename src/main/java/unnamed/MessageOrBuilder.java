package unnamed;

/** Common type of messages. */
public interface MessageOrBuilder {
}

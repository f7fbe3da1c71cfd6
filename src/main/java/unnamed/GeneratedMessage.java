package unnamed;

/** Same as {@link ProtoMessage}. */
public abstract class GeneratedMessage extends ProtoMessage {
}

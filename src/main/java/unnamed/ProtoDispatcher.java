package unnamed;

/** Marks a message class that answers the runtime's operations through its dispatch method. */
public interface ProtoDispatcher {
}

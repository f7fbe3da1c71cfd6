package unnamed;

/** Receives the card events that a {@link CardEventDispatcher} hands on later on the main thread. */
public interface CardHost {
  /** Handles one dispatched card event. */
  void handle(Object event);
}

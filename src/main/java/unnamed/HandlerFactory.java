package unnamed;

/** Makes the handlers for one class of values; registered by class in a {@link HeartBeatStore}. */
public interface HandlerFactory {
}

package unnamed;

/** Handles the results of one class of values; registered by class in a {@link HeartBeatStore}. */
public interface ResultHandler {
}

package unnamed;

/** Handles the results of one class of values; registered by class in a {@link HeartBeatStore}. */
public interface ResultHandler {
    /** Handles the value with the show result of the survey that it belongs to. */
    void f(iiq value, ShowResult result);
}

package unnamed;

/** One step of the app's start-up, run once from Application.onCreate. */
public interface Initializer {
    void initialize();
}

package unnamed;

/** Handles the requests that clicks hand to a metrics logger. */
public interface RequestHandler {
    void handle(Request request);
}

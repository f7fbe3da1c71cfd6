/*
 * Single method that receives the completer and returns an Object.
 */
package unnamed;

/**
 * Starts the work whose result a {@link ResultCompleter} later sets, and returns a label for it.
 */
public interface ResultResolver {
    Object handleAction(ResultCompleter completer);
}

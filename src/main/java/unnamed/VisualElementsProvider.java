/*
 * Exposes the visual element manager and recorder, plus a check that throws when they are used
 * before setup.
 */
package unnamed;

/** Gives the manager that binds visual elements to views. */
public interface VisualElementsProvider {
    VisualElementsManager getManager();

    /** Records the log entries of visual elements. */
    ElementRecorder getRecorder();

    /** Throws when visual elements are used before they are set up. */
    void assertInitialized();
}

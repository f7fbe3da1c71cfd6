package unnamed;

/** Gives the manager that binds visual elements to views. */
public interface VisualElementsProvider {
    VisualElementsManager getManager();
}

package unnamed;

/** One value of a tab's app state, e.g. its info panel icon. */
public interface AppStateValue {
}

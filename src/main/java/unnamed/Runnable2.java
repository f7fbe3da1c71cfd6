package unnamed;

/** Told when the user pulls a list down to refresh it. */
public interface Runnable2 {
    /** Starts reloading the list; the screen hides the refresh spinner when the loads are done. */
    void onRefresh();
}

package unnamed;

/** Something that is told, through {@link #r()}, that the task it waited for has completed. */
public interface jme {
    /** Called once the task is complete, whatever its outcome. */
    void r();
}

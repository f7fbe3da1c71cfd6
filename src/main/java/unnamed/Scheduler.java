package unnamed;

/** Runs one frame's work when the frame controller lets a frame through. */
public interface Scheduler {
    void execute();
}

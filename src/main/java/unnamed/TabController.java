/*
 * Holds a timer, a fixed interval and two mutable flags that callers read and set. The class
 * itself never starts or stops the timer.
 */
package unnamed;

/**
 * Runs a tab's refresh on a timer: shouldRun says that the refresh may run, pending that a
 * result is still awaited; the timer repeats only for a positive interval.
 */
public final class TabController {
    public final RepeatingTimer timer;
    public final long intervalMillis;
    public boolean shouldRun;
    public boolean pending;

    public TabController(RepeatingTimer timer, long intervalMillis) {
        this.timer = timer;
        this.intervalMillis = intervalMillis;
    }
}

/*
 * One static flag set by initialize; volatile so readers on other threads see the write.
 */
package unnamed;

/** Marks when analytics may start, which is once the first frame is drawn. */
public final class Analytics {
    public static volatile boolean initialized;

    private Analytics() {}

    public static void initialize() {
        initialized = true;
    }
}

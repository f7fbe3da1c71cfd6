/*
 * Holds the work Item, the ReportSource and the ExecutorService of one pipeline in public final
 * fields set once by the constructor.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

/** Carries reports from their source through the work item, on the executor. */
public final class ReportPipeline {
    public final Item item;
    public final ReportSource source;
    public final ExecutorService executor;

    public ReportPipeline(Item item, ReportSource source, ExecutorService executor) {
        this.item = item;
        this.source = source;
        this.executor = executor;
    }
}

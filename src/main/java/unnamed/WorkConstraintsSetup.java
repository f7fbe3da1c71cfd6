/*
 * Reads all enqueued specs from the database once and passes the same array to every scheduler, in
 * list order.
 */
package unnamed;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import java.util.List;

/** Hands the enqueued work of the store to the schedulers. */
public final class WorkConstraintsSetup {
    private WorkConstraintsSetup() {}

    public static void setup(Context context, WorkDatabase workDatabase, List schedulers) {
        List<WorkSpecEntry> enqueued = workDatabase.workSpecDao().getEnqueued();
        // With nothing enqueued, no scheduler is called at all.
        if (enqueued.isEmpty()) {
            return;
        }
        WorkSpecEntry[] specs = enqueued.toArray(new WorkSpecEntry[0]);
        // The raw list is cast per element, so an entry that is not a WorkSpecScheduler throws
        // ClassCastException.
        for (WorkSpecScheduler scheduler : (List<WorkSpecScheduler>) schedulers) {
            scheduler.schedule(specs);
        }
    }
}

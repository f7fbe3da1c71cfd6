/*
 * A strategy for putting a task on a scheduler, with results reported into the given holder.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

interface DelayedSchedule {
    ScheduledFuture schedule(SubscriptionHolder subscription);
}

/*
 * Tests one value by a fixed kind. The test is an age check against a flag threshold, a state
 * check on a Stats answer, or a deletability check on a report.
 */
package unnamed;

import java.util.function.Predicate;

/**
 * The filters of the hygiene tasks, chosen by kind. For the storage purge: 0 a profile entry
 * younger than the smart storage profile threshold (its file must be kept). For the issue sync,
 * on the tracker's answer for one issue ({@link Stats}: {@code count} the issue id, {@code kind}
 * its state: 1 exists, 2 deleted, 3 not found, 4 matched as a duplicate): 2 matched, 3 exists,
 * 4 deleted or not found; and 5 a tagged user input that may be deleted (not unsent and
 * unresolved).
 */
public final class TaskPredicate implements Predicate<Object> {
  private final int kind;

  public TaskPredicate(int kind) {
    this.kind = kind;
  }

  @Override
  public boolean test(Object value) {
    switch (kind) {
      case 0:
        // Age is now minus the entry's timestamp. For example, with a 5000 ms threshold, an entry
        // written 3000 ms ago passes, one exactly 5000 ms old passes, and one 6000 ms old fails.
        return System.currentTimeMillis() - ((ProfileEntry) value).timestamp
            <= FeatureFlags.INSTANCE.get().getSmartStorageProfileTimeThresholdMillis();
      case 2:
        return ((Stats) value).kind == 4;
      case 3:
        return ((Stats) value).kind == 1;
      case 4:
        // Kinds 2, 3 and 4 split the states so that each of states 1 to 4 passes exactly one of
        // them.
        return ((Stats) value).kind == 2 || ((Stats) value).kind == 3;
      case 5:
        return !UserInputUtil.isUnsentAndUnresolved((IssueReport) value);
      // Kind 1 and any other unlisted value throw on every test call.
      default:
        throw new IllegalArgumentException("Unknown filter kind " + kind);
    }
  }
}

package unnamed;

/** Logger for the worker API. */
public final class WorkerApiLogHolder {

  /**
   * Single logger shared by callers that log for the worker API.
   */
  public static final LoggerFactory logger =
      LoggerFactory.forClassName("com/google/android/apps/betterbug/apis/WorkerApi");
}

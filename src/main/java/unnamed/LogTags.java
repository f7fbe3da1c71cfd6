/*
 * Holds metadata key names; only TAG is read, by LogRecord.with.
 */
package unnamed;

/** Metadata keys of a log statement ({@link LogRecord#with}). */
public final class LogTags {
  /** Its value replaces the Android log tag of the line. */
  public static final String TAG = "tag";

  private LogTags() {}
}

/*
 * Maps one value to another by a fixed kind, casting the input to the type that kind expects.
 */
package unnamed;

import android.net.Uri;

import java.util.function.Function;

/**
 * The mappings of the hygiene tasks, chosen by kind: 2 a profile entry to its uri, 3 a uri to its
 * file name, 4 the tracker's answer for one issue ({@link Stats}) to the issue id, 5 a user input to
 * its id.
 */
public final class TaskFunction implements Function<Object, Object> {
  private final int kind;

  public TaskFunction(int kind) {
    this.kind = kind;
  }

  @Override
  public Object apply(Object value) {
    // A value of the wrong type throws ClassCastException. Kinds other than 2 to 5 throw
    // IllegalArgumentException on each apply, not at construction.
    switch (kind) {
      case 2:
        return Uri.parse(((ProfileEntry) value).uri);
      case 3:
        // getLastPathSegment gives null for a uri with no path segments.
        return ((Uri) value).getLastPathSegment();
      case 4:
        return ((Stats) value).count;
      case 5:
        // Kind 5 returns the report's titleText field.
        return ((IssueReport) value).titleText;
      default:
        throw new IllegalArgumentException("Unknown mapping kind " + kind);
    }
  }
}

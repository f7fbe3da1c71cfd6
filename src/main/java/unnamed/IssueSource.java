/*
 * Enumerates where an issue came from, each constant tied to an integer code.
 */
package unnamed;

public enum IssueSource
    implements IdentifiedByCode {
  UNKNOWN_ISSUE_SOURCE(0),
  USER_INITIATED(1),
  OTHER_APP_DEEPLINK(2),
  BETTER_BUG_AUTO_DETECTED(3),
  UNRECOGNIZED(-1);

  private final int number;

  @Override
  public final int getNumber() {
    // UNRECOGNIZED has no number to expose here, yet toString still prints its -1.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return number;
  }

  public final String toString() {
    return Integer.toString(number);
  }

  private IssueSource(int value) {
    this.number = value;
  }
}

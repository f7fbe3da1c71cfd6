/*
 * Maps wire numbers to the few listed codes by a linear search over values(). An unlisted number
 * such as 2 gives null, which callers must handle.
 */
package unnamed;

/** The status codes of a failed server call, by their numbers on the wire. */
public enum StatusCode {
  OK(0),
  DEADLINE_EXCEEDED(4),
  UNAVAILABLE(14);

  private final int number;

  StatusCode(int number) {
    this.number = number;
  }

  /** The code with this number, or null for a number that names none of these codes. */
  public static StatusCode forNumber(int number) {
    for (StatusCode code : values()) {
      if (code.number == number) {
        return code;
      }
    }
    return null;
  }
}

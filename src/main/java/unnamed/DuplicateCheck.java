/*
 * A mutable pair of a status number and the duplicate; duplicate stays null unless it is set.
 */
package unnamed;

/**
 * The answer of a duplicate check for one issue: its {@link DuplicateStatus} number and, when a
 * duplicate was found, that duplicate.
 */
public final class DuplicateCheck {
  public int duplicateStatus;
  public DuplicateIssue duplicate;
}

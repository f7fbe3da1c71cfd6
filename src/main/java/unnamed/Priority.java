/*
 * Ordinals and compareTo follow the order IMMEDIATE, HIGH, NORMAL, LOW.
 */
package unnamed;

public enum Priority {
  IMMEDIATE,
  HIGH,
  NORMAL,
  LOW,
}

/*
 * Ordered warning checks; WarningState dispatches on each constant's ordinal.
 */
package unnamed;

public enum WarningType {
  BUG_REPORT_TIME_NOT_MATCH,
  MISSING_CONNECTED_DEVICE,
  LARGE_ATTACHMENT_ON_METERED_NETWORK,
}

package unnamed;

/**
 * ValidateState switches on ordinal, so reordering constants changes which check runs.
 */
public enum ValidationStep {
  ATTACHMENT_READY,
  CORP_ACCOUNT,
  COMPONENT_VALID,
  PROBLEM_AREA,
  REPRODUCE_STEPS,
  ATTACHMENT_VALID,
}

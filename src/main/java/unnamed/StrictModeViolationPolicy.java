/*
 * Three constants: two ways to react to a violation and one kind of violation to detect.
 */
package unnamed;

/** What a fragment strict-mode policy detects and how it reacts to a violation. */
public enum StrictModeViolationPolicy {
    PENALTY_LOG,
    PENALTY_DEATH,
    DETECT_FRAGMENT_REUSE
}

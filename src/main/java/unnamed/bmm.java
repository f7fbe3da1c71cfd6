/*
 * Single-callback interface; finishOrRedirect runs once consent is given.
 */
package unnamed;

/** The screen that the privacy notice goes back to once the user agreed to send the report. */
public interface bmm {
  void finishOrRedirect();
}

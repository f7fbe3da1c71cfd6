/*
 * Single-method callback that is handed a raw List of results.
 */
package unnamed;

import java.util.List;

public interface ResultsCallback {

  void onResults(final List selectedDetectedIssues);
}

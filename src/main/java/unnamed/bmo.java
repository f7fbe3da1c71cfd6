/*
 * One-method interface that stores the dialog's don't-show-again choice.
 */
package unnamed;

/** Keeps the choice of the developer-options dialog ({@link bmn}) not to be shown again. */
public interface bmo {
  void setShowDevDialogAgain(boolean dontShowAgain);
}

/*
 * The two first-card prompt modes, modal and non-modal, that the app can request.
 */
package unnamed;

/** How the app asks for a survey to be prompted: on a first card that is modal or not. */
public enum PromptCode {
    FIRST_CARD_MODAL,
    FIRST_CARD_NON_MODAL
}

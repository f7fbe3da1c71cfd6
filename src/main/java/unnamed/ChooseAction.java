/*
 * Choices handled by ChooseActionState, whose default constructors start at LOADING.
 */
package unnamed;

public enum ChooseAction {
    LOADING,
    SKIP,
    REOPEN,
    REASSIGN_TO_REQUESTER
}

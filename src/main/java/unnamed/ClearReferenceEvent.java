/*
 * Holds the list of user input ids and the bugreport reference exactly as given. The list is
 * stored by reference and not copied, so later changes to it show through.
 */
package unnamed;

import java.util.List;

/**
 * Posted when a bugreport failed while running: the screens that show the user inputs waiting
 * for it clear their pending reference to it.
 */
public final class ClearReferenceEvent {
    public final List<String> userInputIds;
    public final String bugreportReference;

    public ClearReferenceEvent(List<String> userInputIds, String bugreportReference) {
        this.userInputIds = userInputIds;
        this.bugreportReference = bugreportReference;
    }

    @Override
    public String toString() {
        // Prints both fields; the list appears through its own toString.
        return "ClearReferenceEvent{userInputIds=" + userInputIds + ", bugreportReference="
                + bugreportReference + "}";
    }
}

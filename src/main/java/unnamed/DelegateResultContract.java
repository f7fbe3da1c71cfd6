/*
 * Turns the picker's result intent into DtdiParticipant objects: each chosen name is paired with
 * the binder stored under that same name and with the delegate's client.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the participant picker and hands back the devices chosen in it, as a list of
 * {@link DtdiParticipant}s (empty when the picker was cancelled).
 */
public final class DelegateResultContract extends StartActivityContract {
    /** Names of the chosen devices; each name's token is the binder extra under that name. */
    static final String EXTRA_PARTICIPANT_NAMES = "participant_names";

    private final ConnectionDelegate delegate;

    public DelegateResultContract(ConnectionDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object parseResult(int resultCode, Intent data) {
        List<DtdiParticipant> participants = new ArrayList<>();
        // A cancelled result, a missing intent or missing extras all give an empty list, never
        // null, so callers can iterate over the result directly.
        if (resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
            return participants;
        }
        Bundle extras = data.getExtras();
        ArrayList<String> names = extras.getStringArrayList(EXTRA_PARTICIPANT_NAMES);
        // A result that lacks the names list also gives an empty list.
        if (names != null) {
            for (String name : names) {
                // getBinder returns null for a name that has no binder, and the participant is
                // still added with that null.
                participants.add(new DtdiParticipant(name, extras.getBinder(name), delegate.client));
            }
        }
        return participants;
    }
}

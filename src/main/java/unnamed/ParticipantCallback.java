/*
 * Logging-only callback for the participant work. Success logs the returned value at info level,
 * and failure logs the throwable at warning level. Both messages use the tag DtdiClient and
 * include the participant's name and kind.
 */
package unnamed;

import android.util.Log;

/** Logs how the work for a picked participant ended. */
public final class ParticipantCallback implements FutureCallback {
    private final DtdiParticipant participant;
    private final int kind;

    public ParticipantCallback(DtdiParticipant participant, int kind) {
        this.participant = participant;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object value) {
        Log.i("DtdiClient", "Participant " + participant.participantName + " (" + kind + ") reachable: " + value);
    }

    @Override
    public void onFailure(Throwable t) {
        Log.w("DtdiClient", "Participant " + participant.participantName + " (" + kind + ") failed", t);
    }
}

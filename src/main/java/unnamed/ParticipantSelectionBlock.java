/*
 * Runs on whatever thread executes it, only reads the participant's token, and returns a boxed
 * Boolean.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * The work run when a participant is picked: checks that its device can still be reached through
 * its token, and returns whether it can.
 */
public final class ParticipantSelectionBlock implements Callable<Object> {
    private final DtdiParticipant participant;

    /** The continuation and kind are ignored; they only match the caller's signature. */
    public ParticipantSelectionBlock(DtdiParticipant participant, Object continuation, int kind) {
        this.participant = participant;
    }

    @Override
    public Object call() {
        // A missing token counts as unreachable, so the answer is false without calling
        // isBinderAlive.
        return participant.token != null && participant.token.isBinderAlive();
    }
}

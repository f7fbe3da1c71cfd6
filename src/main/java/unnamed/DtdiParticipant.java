/*
 * Holds one participant's name, binder token and client; all three are fixed at construction.
 */
package unnamed;

import android.os.IBinder;

import java.util.concurrent.Executor;

/** Another device taking part in a cross-device session: its name, its token and our client. */
public final class DtdiParticipant {
    public final String participantName;
    public final IBinder token;
    public final CrossDeviceClient client;
    /** Where work for this participant runs. */
    public final Executor scope = CoroutineContexts.defaultContext();

    public DtdiParticipant(String participantName, IBinder token, CrossDeviceClient client) {
        this.participantName = participantName;
        this.token = token;
        this.client = client;
    }
}

/*
 * Wraps the one sink that receives a call's start, its values and its failure. The handle passed
 * with the start and failure events tells calls apart.
 */
package unnamed;

/** Hands the events of a single call (start, value, failure) to its sink. */
public final class ProtoCallHandler {
    /** Where a call's events go. */
    public interface Sink {
        void onCallback(ProtoCallback call);

        void onValue(Object value);

        void onFailure(ErrorRecord error, ProtoCallback call);
    }

    public final Sink sink;

    public ProtoCallHandler(Sink sink) {
        this.sink = sink;
    }
}

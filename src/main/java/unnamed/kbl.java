/*
 * Delegating flow: collect passes the collector and continuation to upstream and returns its
 * result, so suspension and completion behave exactly as upstream's do.
 */
package unnamed;

/**
 * The flow of an account's sessions that the messages screen loads its card from: it hands on the
 * values of the session source's flow. {@code item} is the account, {@code kind} the compiled
 * form's index of the flow.
 */
public final class kbl implements kaz {
    private final kaz upstream;

    public kbl(kaz upstream, MessageItem item, SessionSource source, int kind) {
        this.upstream = upstream;
    }

    @Override
    public Object collect(kba collector, jsd continuation) {
        return upstream.collect(collector, continuation);
    }
}

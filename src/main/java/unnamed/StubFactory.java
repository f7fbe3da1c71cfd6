/*
 * Picks which StubBase subclass newStub constructs from the kind fixed at construction; both stubs
 * get the same channel and options.
 */
package unnamed;

/**
 * Makes stubs of one kind: kind 1 is a {@link ProcessJob}, kind 2 the issue-tracker service's
 * {@link TeresaStub}.
 */
public final class StubFactory {
    private final int kind;

    public StubFactory(int kind) {
        this.kind = kind;
    }

    StubBase newStub(RpcChannel channel, RpcCallOptions callOptions) {
        if (kind == 1) {
            return new ProcessJob(channel, callOptions);
        }
        if (kind == 2) {
            return new TeresaStub(channel, callOptions);
        }
        // A kind other than 1 or 2, such as 0, is accepted by the constructor and fails only here,
        // when a stub is first asked for.
        throw new IllegalArgumentException("Unknown stub kind " + kind);
    }
}

package unnamed;

/** Makes stubs of one kind: kind 2 is the issue-tracker service's {@link TeresaStub}. */
public final class StubFactory {
    private final int kind;

    public StubFactory(int kind) {
        this.kind = kind;
    }

    StubBase newStub(RpcChannel channel, RpcCallOptions callOptions) {
        if (kind == 2) {
            return new TeresaStub(channel, callOptions);
        }
        throw new IllegalArgumentException("Unknown stub kind " + kind);
    }
}

/*
 * forTarget keeps the target string as given, and each build() passes it unchanged to a new
 * RpcChannel, so every call returns a separate channel.
 */
package unnamed;

/** Builds a channel to the issue-tracker service at a {@code host:port} target. */
public final class ChannelBuilder {
    private final String target;

    private ChannelBuilder(String target) {
        this.target = target;
    }

    public static ChannelBuilder forTarget(String target) {
        return new ChannelBuilder(target);
    }

    /**
     * The channel. A target without a port is not refused here: calls on the channel fail as
     * UNAVAILABLE, so callers handle it as an unreachable server.
     */
    public RpcChannel build() {
        return new RpcChannel(target);
    }
}

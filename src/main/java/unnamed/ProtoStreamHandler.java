/*
 * Wraps the channel that receives a stream's headers, then each message in turn, and a failure as
 * a message with its cause.
 */
package unnamed;

/** Hands the events of a stream (headers, messages, failure) to its channel. */
public final class ProtoStreamHandler {
    /** Where a stream's events go. */
    public interface Channel {
        void onHeaders(StreamHeaders headers, ProtoCallback call);

        void onNext(Object message);

        void onError(String message, Throwable cause);
    }

    public final Channel channel;

    public ProtoStreamHandler(Channel channel) {
        this.channel = channel;
    }
}

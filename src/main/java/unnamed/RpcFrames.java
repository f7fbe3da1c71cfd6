/*
 * Reads and writes the two frame kinds with DataOutputStream and DataInputStream primitives.
 * Strings go as modified UTF-8 behind a two-byte length, and counts and lengths as four-byte
 * big-endian ints. The client pair, writeRequest and readResponse, must mirror the public
 * readRequest and writeResponse used at the other end, so a change to one side needs the same
 * change on the other. Both readers check a count or length before allocating or looping on it.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The framing of calls to the issue-tracker service over a socket, one call per connection. A
 * request is the full method name, the header count and each header's name and value, then the
 * length and bytes of the request message. A response is the status code and description, then
 * the length and bytes of the response message (none unless the status is OK).
 */
public final class RpcFrames {
    /** The most message bytes one frame may carry. */
    private static final int MAX_MESSAGE_BYTES = 64 * 1024 * 1024;

    private RpcFrames() {
    }

    /** One request as the server reads it. */
    public static final class Request {
        public final String method;
        public final Map<String, String> headers;
        public final byte[] message;

        Request(String method, Map<String, String> headers, byte[] message) {
            this.method = method;
            this.headers = headers;
            this.message = message;
        }
    }

    static void writeRequest(DataOutputStream out, String method, Map<String, String> headers,
            byte[] message) throws IOException {
        // writeUTF throws UTFDataFormatException when a string encodes to more than 65,535 bytes,
        // so an over-long name or header value fails the call as an IOException.
        out.writeUTF(method);
        // The count comes from the map's size, and the loop writes exactly that many name and
        // value pairs, which is what readRequest expects to find.
        out.writeInt(headers.size());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            out.writeUTF(header.getKey());
            out.writeUTF(header.getValue());
        }
        writeBytes(out, message);
        // The flush is needed because the stream is buffered and the reply is read next; without
        // it the request could sit in the buffer while the reader waits.
        out.flush();
    }

    public static Request readRequest(DataInputStream in) throws IOException {
        String method = in.readUTF();
        int count = in.readInt();
        // A negative count, or one above 1000, is rejected before any header is read, so a corrupt
        // count cannot start a huge loop.
        if (count < 0 || count > 1000) {
            throw new IOException("Bad header count " + count);
        }
        // LinkedHashMap keeps the headers in the frame's order; if a name repeats, the later value
        // replaces the earlier one.
        Map<String, String> headers = new LinkedHashMap<>();
        for (int i = 0; i < count; i++) {
            headers.put(in.readUTF(), in.readUTF());
        }
        return new Request(method, headers, readBytes(in));
    }

    public static void writeResponse(DataOutputStream out, RpcStatus status, byte[] message)
            throws IOException {
        out.writeUTF(status.code);
        out.writeUTF(status.description);
        // The message is always written, even for a non-OK status, so a non-null array is needed
        // each time, empty when there is nothing to send.
        writeBytes(out, message);
        out.flush();
    }

    /** Reads a response: the message bytes if the status is OK, else throws {@link AuthFailure}. */
    static byte[] readResponse(DataInputStream in) throws IOException {
        RpcStatus status = new RpcStatus(in.readUTF(), in.readUTF());
        // The message is read before the status is checked, so the frame is consumed to its end
        // whatever the outcome.
        byte[] message = readBytes(in);
        // Only the code name is compared, so a reply with code OK succeeds whatever its
        // description says.
        if (!status.code.equals(RpcStatus.OK.code)) {
            throw new AuthFailure(status, null);
        }
        return message;
    }

    private static void writeBytes(DataOutputStream out, byte[] bytes) throws IOException {
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    private static byte[] readBytes(DataInputStream in) throws IOException {
        int length = in.readInt();
        // A length below zero or above 67,108,864 bytes fails before the array is allocated.
        if (length < 0 || length > MAX_MESSAGE_BYTES) {
            throw new IOException("Bad message length " + length);
        }
        byte[] bytes = new byte[length];
        // readFully blocks until every byte has arrived, and throws EOFException if the stream
        // ends first.
        in.readFully(bytes);
        return bytes;
    }
}

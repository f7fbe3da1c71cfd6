/*
 * Reads from an InputStream: readRawLength decodes the varint length prefixes byte by byte, and
 * readMessageBytes drains the rest of the stream as one message and marks the end. checkLastTag(0)
 * passes only after readMessageBytes has run, since lastTag starts at -1.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** Reads one message's bytes from a stream, and the varint length prefixes between messages. */
public final class CodedReader {
    private final InputStream in;
    /** 0 once the reader has reached the end of its stream, as a whole message was read. */
    private int lastTag = -1;

    private CodedReader(InputStream in) {
        this.in = in;
    }

    public static CodedReader newInstance(InputStream in) {
        return new CodedReader(in);
    }

    /**
     * Reads the rest of a varint length whose first byte, {@code firstByte}, was already read from
     * {@code in}.
     */
    public static int readRawLength(int firstByte, InputStream in) throws IOException {
        // Worked example: first byte 0xAC gives 44 with the continue bit set; a next byte of 0x02
        // adds 2 shifted by 7, which is 256, for a length of 300.
        int result = firstByte & 0x7F;
        int b = firstByte;
        for (int shift = 7; (b & 0x80) != 0; shift += 7) {
            // The check comes before each read, so bytes go to shifts 7, 14, 21 and 28 only; a
            // varint that still continues after its fifth byte throws.
            if (shift >= 32) {
                throw new InvalidProtocolException("Malformed varint length");
            }
            b = in.read();
            // A read of -1 means the stream ended partway through a varint.
            if (b == -1) {
                throw new InvalidProtocolException("Truncated varint length");
            }
            result |= (b & 0x7F) << shift;
        }
        return result;
    }

    /** Everything left in the stream: one message's bytes. */
    byte[] readMessageBytes() throws IOException {
        // Blocks until the stream ends, so the stream must hold exactly one message after any
        // prefix.
        byte[] bytes = in.readAllBytes();
        lastTag = 0;
        return bytes;
    }

    /** Throws unless the reader ended where {@code expected} says (0: at the end of a message). */
    public void checkLastTag(int expected) throws InvalidProtocolException {
        if (lastTag != expected) {
            throw new InvalidProtocolException("Message did not end where expected");
        }
    }
}

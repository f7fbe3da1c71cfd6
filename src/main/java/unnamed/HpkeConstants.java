/*
 * Builds the labelled byte strings of the HPKE key schedule by plain concatenation; the three
 * two-byte ids name the HKDF variants within a suite id.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Identifiers and labelled inputs of hybrid public key encryption (RFC 9180): the key derivation
 * function ids, and the "HPKE-v1"-labelled input keying material and info of its extract and
 * expand steps.
 */
public final class HpkeConstants {
    public static final byte[] HKDF_SHA256_ID = {0, 1};
    public static final byte[] HKDF_SHA384_ID = {0, 2};
    public static final byte[] HKDF_SHA512_ID = {0, 3};

    private static final byte[] VERSION = "HPKE-v1".getBytes(StandardCharsets.US_ASCII);

    private HpkeConstants() {
    }

    /** "HPKE-v1" || suiteId || label || ikm. */
    public static byte[] labeledIkm(String label, byte[] ikm, byte[] suiteId) {
        return concat(VERSION, suiteId, label.getBytes(StandardCharsets.US_ASCII), ikm);
    }

    /** The length as two bytes || "HPKE-v1" || suiteId || label || info. */
    public static byte[] labeledInfo(String label, byte[] info, byte[] suiteId, int length) {
        // A big-endian two-byte length: 32 gives {0x00, 0x20} and 300 gives {0x01, 0x2C}; bits
        // above the low 16 are dropped, so 65536 gives {0, 0}.
        byte[] lengthBytes = {(byte) (length >> 8), (byte) length};
        return concat(lengthBytes, VERSION, suiteId, label.getBytes(StandardCharsets.US_ASCII), info);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            // Parts are copied in argument order with no separators or length prefixes; a null
            // part throws NullPointerException.
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}

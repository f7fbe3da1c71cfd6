/*
 * Encodes each byte by looking up its two nibbles in the alphabet, with no padding.
 */
package unnamed;

/** Hexadecimal: each byte as two characters of a 16-character alphabet, high nibble first. */
public final class Base16Encoding extends StandardBaseEncoding {
    public Base16Encoding(Alphabet alphabet) {
        super(alphabet, null);
    }

    @Override
    public String encode(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xF drops the sign bits that the shift brings in; byte -1 gives index
            // 15 twice, which prints FF.
            sb.append(alphabet.chars[(b >> 4) & 0xF]).append(alphabet.chars[b & 0xF]);
        }
        return sb.toString();
    }
}

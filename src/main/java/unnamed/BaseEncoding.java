/*
 * An abstract encoding with one shared upper-case base16 instance. withSeparator wraps any
 * encoding in an anonymous one that encodes first and then splits the text into groups of n
 * characters.
 */
package unnamed;

/** A binary-to-text encoding of bytes. Only base 16 (hexadecimal) is used here. */
public abstract class BaseEncoding {
    /** Upper-case hexadecimal, two digits a byte. */
    public static final BaseEncoding BASE16 =
            new Base16Encoding(new Alphabet("base16()", "0123456789ABCDEF".toCharArray()));

    /** Encodes the bytes into text. */
    public abstract String encode(byte[] bytes);

    /** This encoding without a padding character. */
    public abstract BaseEncoding e();

    /** This encoding with {@code separator} put between each {@code n} characters of its output. */
    public BaseEncoding withSeparator(String separator, int n) {
        BaseEncoding plain = this;
        return new BaseEncoding() {
            @Override
            public String encode(byte[] bytes) {
                String text = plain.encode(bytes);
                StringBuilder sb = new StringBuilder();
                // For example, n 2 on the text 0AFF gives 0A, then the separator, then FF, and the
                // last group may be shorter. n must be positive, because with 0 the loop never
                // advances.
                for (int i = 0; i < text.length(); i += n) {
                    if (i > 0) {
                        sb.append(separator);
                    }
                    sb.append(text, i, Math.min(i + n, text.length()));
                }
                return sb.toString();
            }

            @Override
            public BaseEncoding e() {
                // The wrapper has no padding to drop, so it returns itself.
                return this;
            }
        };
    }
}

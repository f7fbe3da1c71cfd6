/*
 * Holds an encoding's alphabet and padding character for subclasses. e() returns this encoding
 * itself, and lowerCase stays null until something assigns it.
 */
package unnamed;

/** An encoding by an {@link Alphabet}, which keeps its lower-case form once it is made. */
public abstract class StandardBaseEncoding extends BaseEncoding {
    public final Alphabet alphabet;
    public final Character paddingChar;
    /** The lower-case form of this encoding, made on first use; null until then. */
    public BaseEncoding lowerCase;

    StandardBaseEncoding(Alphabet alphabet, Character paddingChar) {
        this.alphabet = alphabet;
        this.paddingChar = paddingChar;
    }

    @Override
    public BaseEncoding e() {
        return this;
    }
}

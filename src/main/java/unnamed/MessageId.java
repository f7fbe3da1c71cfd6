/*
 * Wraps a string id. Equality, hash code and text all come from that string, so two instances with
 * the same string are interchangeable, even as map keys.
 */
package unnamed;

/** The id of a message. */
public final class MessageId {
    public final String value;

    public MessageId(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MessageId && value.equals(((MessageId) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}

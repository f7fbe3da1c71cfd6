package unnamed;

/**
 * Names the encoding of a payload; only "proto" is created here.
 */
public final class Encoding {
    private final String name;

    public Encoding() {
        this.name = "proto"; // Set the name to proto for the Encoding class
    }

    /**
     * Determines whether this object is equal to another.
     *
     * @param obj The object to compare this one against.
     * @return True if the objects are equal, false otherwise.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true; // If the same object, return true
        }
        if (!(obj instanceof Encoding)) {
            return false; // If not an instance of Encoding, return false
        }
        Encoding other = (Encoding) obj;
        return this.name.equals(other.name); // Check for equality between the names
    }

    @Override
    public final int hashCode() {
        return name.hashCode() ^ 0xf4243; // XOR the name's hash with 1000003
    }

    @Override
    public final String toString() {
        return "Encoding{name=\"" + name + "\"}"; // Return the name as a string when toString is called
    }
}

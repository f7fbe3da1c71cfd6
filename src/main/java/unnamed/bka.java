/*
 * Holds the one option that requests and option sets share, the transformation. z and H store it
 * and return this for chaining. i takes another's transformation only when that one is set, so a
 * null in other never clears a value here.
 */
package unnamed;

/**
 * The options of an image load that requests ({@link azk}) and option sets share: the
 * transformation applied to the loaded image. Each setter returns these options, for chaining.
 */
public abstract class bka implements Cloneable {
    ThumbnailTransformation transformation;

    /** Applies the transformation to the loaded image. */
    public bka z(ThumbnailTransformation transformation) {
        return H(transformation);
    }

    protected final bka H(ThumbnailTransformation transformation) {
        this.transformation = transformation;
        return this;
    }

    /** Takes over the options that are set in other. */
    public bka i(bka other) {
        if (other.transformation != null) {
            transformation = other.transformation;
        }
        return this;
    }

    @Override
    public bka clone() {
        try {
            return (bka) super.clone();
        } catch (CloneNotSupportedException e) {
            // bka implements Cloneable, so super.clone cannot throw here; the catch only covers
            // the checked exception.
            throw new AssertionError(e);
        }
    }
}

/*
 * Pairs a transcoder with the classes it reads and makes, and decides whether it fits a lookup.
 */
package unnamed;

/** A registered transcoder with the class it reads and the class it makes. */
public final class TranscoderEntry {
    private final Class from;
    /** The class that the transcoder makes. */
    public final Class type;
    public final Transcoder transcoder;

    public TranscoderEntry(Class from, Class type, Transcoder transcoder) {
        this.from = from;
        this.type = type;
        this.transcoder = transcoder;
    }

    /** True when this entry reads {@code resourceClass} and makes something usable as {@code wanted}. */
    public boolean matches(Class resourceClass, Class wanted) {
        // The resource may be a subclass of from, and type a subclass of wanted: an entry from
        // Bitmap to BitmapDrawable matches (Bitmap.class, Drawable.class).
        return from.isAssignableFrom(resourceClass) && wanted.isAssignableFrom(type);
    }
}

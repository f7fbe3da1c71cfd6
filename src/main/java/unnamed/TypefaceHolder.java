/*
 * One mutable slot, typed Object, for a font request's callback.
 */
package unnamed;

/** A font request's receiver: the {@link TypefaceCallback} told of the font, or null. */
public final class TypefaceHolder {
    public Object callback;
}

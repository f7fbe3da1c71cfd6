/*
 * One method asks a single header parser whether its image has an alpha channel; read failures
 * surface as IOException.
 */
package unnamed;

import java.io.IOException;

/** Tells with one header parser whether an image has an alpha channel. */
public interface HasAlphaParser {
    boolean hasAlpha(ImageHeaderSource source) throws IOException;
}

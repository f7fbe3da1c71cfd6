/*
 * One method asks a single header parser for the image orientation; read failures surface as
 * IOException.
 */
package unnamed;

import java.io.IOException;

/** Reads an image's EXIF orientation with one header parser; -1 when that parser cannot tell. */
public interface ImageOrientationParser {
    int getOrientation(ImageHeaderSource source) throws IOException;
}

/*
 * One method asks a single header parser for the image type; read failures surface as IOException.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import java.io.IOException;

/** Reads an image's type with one header parser; UNKNOWN when that parser cannot tell. */
public interface ImageTypeParser {
    ImageHeaderParser$ImageType getType(ImageHeaderSource source) throws IOException;
}

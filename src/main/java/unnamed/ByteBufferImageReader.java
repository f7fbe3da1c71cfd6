/*
 * Lets one image source be read by several header parsers in turn. kind 0 treats data as a
 * ByteBuffer, and any other kind treats it as an InputStream.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Reads the image type from a byte buffer (kind 0) or a marked stream (kind 1), and rewinds the
 * source after each parser so that the next one reads from the start again.
 */
public final class ByteBufferImageReader implements ImageTypeParser {
    private final Object data;
    private final int kind;

    public ByteBufferImageReader(Object data, int kind) {
        this.data = data;
        this.kind = kind;
    }

    @Override
    public ImageHeaderParser$ImageType getType(ImageHeaderSource source) throws IOException {
        if (kind == 0) {
            ByteBuffer buffer = (ByteBuffer) data;
            // The position is saved before the parser reads. The finally block restores it even
            // when getType throws, so the next parser starts where this one did.
            int position = buffer.position();
            try {
                return source.getType(buffer);
            } finally {
                buffer.position(position);
            }
        }
        // Any kind other than 0 takes this path.
        InputStream stream = (InputStream) data;
        try {
            return source.getType(stream);
        } finally {
            // reset only works if the stream was marked before and supports marks; otherwise it
            // throws IOException here.
            stream.reset();
        }
    }
}

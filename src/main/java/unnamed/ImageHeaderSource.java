package unnamed;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/** A parser of image headers (orientation, alpha), listed in a {@link HeartBeatStore}. */
public interface ImageHeaderSource {
    /** The image type that the buffer's header names, or UNKNOWN. */
    ImageHeaderParser$ImageType getType(ByteBuffer buffer) throws IOException;

    /** The image type that the stream's header names, or UNKNOWN. */
    ImageHeaderParser$ImageType getType(InputStream stream) throws IOException;

    /** The EXIF orientation in the stream's header, or -1. */
    int getOrientation(InputStream stream, ByteArrayPool pool) throws IOException;
}

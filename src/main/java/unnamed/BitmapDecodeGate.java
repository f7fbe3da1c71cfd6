package unnamed;

import java.io.IOException;

/** Tells whether the image about to be decoded may be decoded straight to a hardware bitmap. */
public interface BitmapDecodeGate {
    boolean supportsHardware() throws IOException;
}

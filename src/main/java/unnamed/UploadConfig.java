/*
 * Fixes the chunk size at 262144 bytes (256 times 1024); the byte array passed to the constructor
 * is ignored.
 */
package unnamed;

/** Settings of a resumable upload: the size of the pieces that its body is streamed in. */
public final class UploadConfig {
    final int chunkSizeBytes = 256 * 1024;

    /** The default settings; the argument only picks this constructor. */
    public UploadConfig(byte[] unused) {
    }
}

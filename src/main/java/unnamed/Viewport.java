/*
 * An immutable record of a frame's width, height and framebuffer id, all plain ints.
 */
package unnamed;

/** Where a frame is drawn: its size and the GL framebuffer that holds it. */
public final class Viewport {
    public final int width;
    public final int height;
    public final int framebuffer;

    public Viewport(int width, int height, int framebuffer) {
        this.width = width;
        this.height = height;
        this.framebuffer = framebuffer;
    }
}

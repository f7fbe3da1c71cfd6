package unnamed;

/**
 * What a renderer needs of the engine view that hosts it: the engine, the color mode, and starting
 * the engine once the render surface has a size.
 */
public interface HandleProvider {
    InkEngine getHandle();

    ColorMode getColorMode();

    void startEngine(int width, int height, ColorMode colorMode, int step, int count);
}

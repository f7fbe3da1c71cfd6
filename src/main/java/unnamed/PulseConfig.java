/*
 * Holds the colour that PulseDecoration builds its drawable from.
 */
package unnamed;

/** The pulse drawn around the disc to draw the user's eye: its colour. */
public final class PulseConfig {
    public final int color;

    public PulseConfig(int color) {
        this.color = color;
    }
}

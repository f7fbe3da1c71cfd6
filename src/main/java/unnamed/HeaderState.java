/*
 * An immutable holder of the header's values; copy builds a new header that mixes kept fields with
 * replacement values.
 */
package unnamed;

import java.util.List;

/** The header of the messages screen: the selected message's id and picture, its lines and colors. */
public final class HeaderState {
    public final MessageId id;
    public final Thumbnail thumbnail;
    public final List lines;
    public final List subtitles;
    /** Null when the header takes the theme's colors. */
    public final ColorSource colorSource;

    public HeaderState(MessageId id, Thumbnail thumbnail, List lines, List subtitles, ColorSource colorSource) {
        this.id = id;
        this.thumbnail = thumbnail;
        this.lines = lines;
        this.subtitles = subtitles;
        this.colorSource = colorSource;
    }

    /**
     * A copy of the header. Each set bit of mask keeps that field of the header instead of the
     * argument: 1 id, 2 thumbnail, 4 lines, 8 subtitles, 16 color source.
     */
    public static HeaderState copy(HeaderState header, Thumbnail thumbnail, List lines, ColorSource colorSource, int mask) {
        // Bits 2, 4 and 16 pick the header's thumbnail, lines and color source over the arguments,
        // while id and subtitles always come from the header whatever the mask. Example: mask 2
        // keeps the thumbnail and takes the given lines and color source; mask 0 takes all three
        // arguments.
        return new HeaderState(
                header.id,
                (mask & 2) != 0 ? header.thumbnail : thumbnail,
                (mask & 4) != 0 ? header.lines : lines,
                header.subtitles,
                (mask & 16) != 0 ? header.colorSource : colorSource);
    }
}

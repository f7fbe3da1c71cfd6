/*
 * An immutable holder of one URL, set in the constructor.
 */
package unnamed;

import java.net.URL;

/** The address an image is downloaded from. */
public final class UrlSource {
    public final URL url;

    public UrlSource(URL url) {
        this.url = url;
    }
}

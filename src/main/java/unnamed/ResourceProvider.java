/*
 * Holds an Android Resources object in a public final field set by the constructor.
 */
package unnamed;

import android.content.res.Resources;

/** The resources that a messages screen takes its text and sizes from. */
public final class ResourceProvider {
    public final Resources resources;

    public ResourceProvider(Resources resources) {
        this.resources = resources;
    }
}

/*
 * Holds the built intent and opens pages with it; each launch sets the data URI on that shared
 * intent, so the last URI launched stays in it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** A built browser-tab intent (see {@link CustomTabsBuilder}), ready to open pages. */
public final class CustomTabsHelper {
    public final Intent intent;

    CustomTabsHelper(Intent intent) {
        this.intent = intent;
    }

    /** Opens the page; throws ActivityNotFoundException when no browser can show it. */
    public void launchUrl(Context context, Uri uri) {
        intent.setData(uri);
        context.startActivity(intent);
    }
}

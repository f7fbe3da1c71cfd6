/*
 * The constructor puts a session extra on a view intent, and build wraps that same intent object
 * in a CustomTabsHelper.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

/**
 * Builds the intent that opens a web page in a browser tab over the app (a custom tab): a view
 * intent carrying the tab session extra, which browsers that support such tabs look for.
 */
public final class CustomTabsBuilder {
    /** The intent being built; callers add their own extras to it. */
    public final Intent intent = new Intent(Intent.ACTION_VIEW);

    public CustomTabsBuilder() {
        Bundle session = new Bundle();
        // The key is added with a null binder, so the extra is present though no session is bound.
        session.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(session);
    }

    public CustomTabsHelper build() {
        return new CustomTabsHelper(intent);
    }
}
